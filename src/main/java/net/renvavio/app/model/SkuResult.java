/*
 * Empty model class with no fields, no annotation and no superclass.
 */
package net.renvavio.app.model;

public class SkuResult {
}
