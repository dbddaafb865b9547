/*
 * Empty serializable base type: subclasses inherit Serializable and nothing else.
 */
package com.vallenex.innerdriver.base;

import java.io.Serializable;

public class BaseModel implements Serializable{
}
