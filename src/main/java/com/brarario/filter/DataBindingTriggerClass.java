/*
 * Empty public class with no members, annotated to suppress unused warnings.
 */
package com.brarario.filter;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
