/*
 * Empty base type; CheckIndentifyingCode extends it and adds one field.
 */
package net.renvavio.app.model;

public class BaseResult {
}
