/*
 * Declares a class with no fields or annotations, carrying no data and only the implicit
 * no-argument constructor.
 */
package com.selvatro.reset.entities;

public class VoidEntity {

}
