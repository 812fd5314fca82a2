/*
 * Saves each model in the list with its own save call, one at a time, with no surrounding
 * transaction.
 */
package com.bradano.mindful.helpers;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class DatabaseHelper {

    public static void saveList(List<? extends BaseModel> entities) {
        for (BaseModel entity : entities) {
            entity.save();
        }
    }
}
