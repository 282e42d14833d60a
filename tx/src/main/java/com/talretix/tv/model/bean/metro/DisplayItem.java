/*
 * Describes a tile with an optional Layout holding its position and size. It defines copy,
 * ordering and identity rules for when such tiles are sorted or stored in collections. Ordering
 * reads only the layout, while equality and hashing read only id.
 */
package com.talretix.tv.model.bean.metro;

import java.io.Serializable;

/**
 * 描述一个 Metro 磁贴
 */
public class DisplayItem implements Serializable,Comparable<DisplayItem>{
    /**
     * A fixed version id, so a field change does not by itself change the serialized stream id.
     */
    private static final long serialVersionUID = 5L;
    public String ns;
    public String type;
    public String id;
    public String name;
    public String back;
    public Layout layout;   // 用来描述该磁贴的布局
    /**
     * Layout 描述该磁贴的位置与尺寸,按照 x,y,w,h 存储.
     */
    public static class Layout implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * Size labels meant for the type field; nothing in this class ties them to the w and h
         * values.
         */
        public static final String METRO_CELL_BANNER = "metro_cell_banner";
        public int x, y, w, h;
        public static final String U1x1 = "1x1";
        public static final String U1x2 = "1x2";
        public static final String U2x1 = "2x1";

        public String type;

        @Override
        public Layout clone() {
            Layout layout = new Layout();
            layout.x = x;
            layout.y = y;
            layout.w = w;
            layout.h = h;
            layout.type = type;
            return layout;
        }

        @Override
        public String toString() {
            return "x: "+x+ " y:"+y+" w:"+w+" h:"+h+" type:"+type;
        }
    }

    @Override
    public DisplayItem clone() {
        // Builds a new item field by field rather than calling super.clone. It copies the layout
        // too, so changing the copy's layout leaves the original untouched, and a null layout
        // stays null.
        DisplayItem item = new DisplayItem();
        item.type= this.type;
        item.id= this.id;
        item.name=this.name;
        item.back=this.back;
        item.ns=this.ns;
        if(this.layout!=null){
            item.layout=this.layout.clone();
        }
        return item;
    }

    @Override
    public String toString() {
        return  " type:"+this.type+" ns="+this.ns +" id:"+this.id+" name:"+this.name+"images:"+this.back+" layout:"+layout;
    }

    @Override
    public int compareTo(DisplayItem another) {
        // If either layout is missing, the two items compare as equal. Otherwise x decides first
        // and y breaks ties: for example, x=1,y=3 against x=1,y=1 gives 3-1=2, which places the
        // first item after the second.
        if(another==null || this.layout==null || another.layout==null)
            return 0;
        // 先按 x 排序, x 相同时按 y 排序
        if(this.layout.x>another.layout.x){ return 1; }
        else if(this.layout.x<another.layout.x){ return -1; }
        else{ return  this.layout.y-another.layout.y; }
    }


    @Override
    public boolean equals(Object obj) {
        if(obj==null || !(obj instanceof DisplayItem))
            return false;
        DisplayItem item = (DisplayItem) obj;
        return item.id.equals(this.id);
    }

    @Override
    public int hashCode() {
        // Uses 0 for a null id, so the hash depends on id just as equals does.
        return id == null ? 0 : id.hashCode();
    }
}
