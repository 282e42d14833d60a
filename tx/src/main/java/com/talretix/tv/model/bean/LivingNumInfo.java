/*
 * Holds a single int count, which is zero until its setter is called. The class is Serializable,
 * so it can travel in serialized form.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class LivingNumInfo implements Serializable {
    private int guanKanRenshu;

    public int getGuanKanRenshu() {
        return guanKanRenshu;
    }

    public void setGuanKanRenshu(int guanKanRenshu) {
        this.guanKanRenshu = guanKanRenshu;
    }
}
