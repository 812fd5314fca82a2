/*
 * Base model for rows keyed by a name primary key and carrying a title column.
 */
package com.bradano.mindful.models.staticdatas;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public abstract class StaticModel extends BaseModel {

    @Column
    @PrimaryKey
    public String name;
    @Column
    public String title;
}
