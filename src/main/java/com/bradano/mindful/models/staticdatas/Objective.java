/*
 * Holds only the name and title fields it inherits from StaticModel.
 */
package com.bradano.mindful.models.staticdatas;

public class Objective extends StaticModel {

}
