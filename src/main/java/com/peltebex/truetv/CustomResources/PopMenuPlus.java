/*
 * Declares an empty class with no fields or methods.
 */
package com.peltebex.truetv.CustomResources;

public class PopMenuPlus {

}
