package com.gartevia.invis;

/**
 * Has no members or behavior; only the type itself exists.
 */
public class DataBindingTriggerClass {
}
