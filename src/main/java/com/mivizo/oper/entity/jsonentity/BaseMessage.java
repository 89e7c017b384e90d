/*
 * Empty Serializable base type; subclasses gain only serializability from it.
 */
package com.mivizo.oper.entity.jsonentity;

import java.io.Serializable;

public abstract class BaseMessage implements Serializable {
}
