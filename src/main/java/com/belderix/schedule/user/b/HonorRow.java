/*
 * Plain holder for a row's HonorWall list and its int type; the setters store whatever they get,
 * so nothing here limits the list's size or checks the type.
 */
package com.belderix.schedule.user.b;

import com.belderix.schedule.model.dao.honor.HonorWall;

import java.util.List;

/**
 * @类名：HonorRow
 * @描述：荣誉墙的一行（最多4张），type为横竖图排列方式
 */
public class HonorRow {
    private List<HonorWall> honors;
    private int type;

    public List<HonorWall> getHonors() {
        return honors;
    }

    public void setHonors(List<HonorWall> honors) {
        this.honors = honors;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
