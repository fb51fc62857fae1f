/*
 * A single-method contract that each use case implements: execute maps one Input to one Output.
 */
package com.selvatro.reset.utils;

public interface UseCase<Input, Output>{
Output execute(Input i);
}
