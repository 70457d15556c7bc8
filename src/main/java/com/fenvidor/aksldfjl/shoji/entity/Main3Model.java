/*
 * Describes a template category with a title, a numeric id and an item list that starts empty and
 * is filled later. getModels creates twelve such categories; callers then supply items through
 * addModels.
 */
package com.fenvidor.aksldfjl.shoji.entity;

import java.util.ArrayList;
import java.util.List;

public class Main3Model {

    private final String title;// 标题
    private final int type;// id
    private final List<Main3ItemModel.DataModel> itemModels = new ArrayList<>();// list 内容

    public Main3Model(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the internal list itself, so changes a caller makes alter this model's contents.
     */
    public List<Main3ItemModel.DataModel> getItemModels() {
        return itemModels;
    }

    /**
     * Replaces rather than appends: calling it with 3 items and then 5 leaves 5. A null argument
     * clears the list and then throws.
     */
    public void addModels(List<Main3ItemModel.DataModel> models){
        this.itemModels.clear();
        this.itemModels.addAll(models);
    }

    /**
     * Prints only the item count, not the items themselves.
     */
    public void println(){
        System.out.println("Main3Model{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", itemModels=" + itemModels.size() +
                '}');
    }

    public static ArrayList<Main3Model> getModels(){
        ArrayList<Main3Model> models = new ArrayList<>();

        models.add(new Main3Model("人事行政", 35));
        models.add(new Main3Model("求职简历", 36));
        models.add(new Main3Model("毕业论文", 37));
        models.add(new Main3Model("商务合同", 38));
        models.add(new Main3Model("儿童卡通", 39));
        models.add(new Main3Model("工作计划", 40));
        models.add(new Main3Model("界面演出", 41));
        models.add(new Main3Model("职场办公", 42));
        models.add(new Main3Model("制度管理", 43));
        models.add(new Main3Model("商业计划书", 44));
        models.add(new Main3Model("小升初", 45));
        models.add(new Main3Model("海报宣传", 57));

        return models;
    }

}
