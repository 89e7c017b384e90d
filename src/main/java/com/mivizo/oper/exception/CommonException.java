/*
 * Checked exception with no members; only the implicit no-argument constructor exists, so no
 * message or cause can be attached.
 */
package com.mivizo.oper.exception;

public class CommonException extends Exception {

}
