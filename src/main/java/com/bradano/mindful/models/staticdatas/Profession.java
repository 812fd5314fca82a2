/*
 * Concrete StaticModel with no fields of its own; Profession_Table maps the inherited columns.
 */
package com.bradano.mindful.models.staticdatas;

public class Profession extends StaticModel {
}
