/*
 * Empty interface declaring no methods; implementing it adds no behavior.
 */
package com.evleza.engine.beans;

public interface IDynamicBean {
}
