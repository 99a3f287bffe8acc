package com.selrebex.moments.model;

/**
 * Has no fields, so an instance carries no data of its own.
 */
public class SensorData {
}
