/*
 * Stand-in for DBFlow's BaseModel: a model saves and updates itself through its table's adapter.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    ModelAdapter<BaseModel> modelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    public void save() {
        modelAdapter().save(this);
    }

    public void update() {
        modelAdapter().update(this);
    }
}
