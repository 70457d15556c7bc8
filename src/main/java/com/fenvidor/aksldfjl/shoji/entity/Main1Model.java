package com.fenvidor.aksldfjl.shoji.entity;

/**
 * A row of the document list: a time header (model null) or a document.
 */
public class Main1Model {

    private final String time;
    private final DocModel model;

    /** A header row for the documents saved at time. */
    public Main1Model(String time) {
        this.time = time;
        // Header rows have no model; callers check getModel for null before use.
        this.model = null;
    }

    /** A document row. */
    public Main1Model(DocModel model) {
        // model must not be null. Its time is read once here, so a later setTime does not change
        // this row.
        this.time = model.getTime();
        this.model = model;
    }

    public String getTime() {
        return time;
    }

    public DocModel getModel() {
        return model;
    }
}
