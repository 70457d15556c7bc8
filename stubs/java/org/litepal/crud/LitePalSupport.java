package org.litepal.crud;

import android.util.Log;

import org.litepal.LitePal;

/**
 * Replacement for LitePal's LitePalSupport (org.litepal.crud), written for this project: the base
 * class of the stored entities. It remembers the row id once saved, so a second save updates.
 */
public class LitePalSupport {

    private long baseObjId;

    /** Inserts this object, or updates its row once saved; false when the database refused it. */
    public boolean save() {
        try {
            LitePal.getDatabase().save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** Sets every column but id of the rows matching conditions[0] (its '?' args follow) to this object's values. */
    public int updateAll(String... conditions) {
        return LitePal.getDatabase().updateAll(this, conditions);
    }

    /** True once this object has a row. */
    public boolean isSaved() {
        return baseObjId > 0;
    }

    long getBaseObjId() {
        return baseObjId;
    }

    void setBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }
}
