/*
 * Plain ArrayList subtype that MultiTypeAdapter uses to hold its mixed rows.
 */
package com.dalviro.multitype;

import java.util.ArrayList;

/**
 * 数据项
 */

public class Items<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1;
}
