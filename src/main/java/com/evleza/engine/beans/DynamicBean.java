/*
 * Empty serializable class with a fixed serialization version id.
 */
package com.evleza.engine.beans;

import java.io.Serializable;

public class DynamicBean implements Serializable {

    private static final long serialVersionUID = -1456232656298274331L;

}
