/*
 * Declares a package-private class that holds only an empty constructor.
 */
package com.mivizo.oper.activity;

class RegisterActivity$1 {
    RegisterActivity$1(){

    }
}
