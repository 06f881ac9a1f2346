/*
 * Holds one set of room design inputs as strings: door/window, function room, height, length and
 * width. It extends LitePal's DataSupport, so instances can be stored through that ORM. The field
 * names match the design parameters that DataRequest and DesignRequest take.
 */
package com.ralrovo.ddmj.uncle.data.extra;

import org.litepal.crud.DataSupport;

public class DesignParams extends DataSupport {
    private String door_window;
    private String function_room;
    private String height;
    /**
     * The trailing underscore avoids the Java keyword long. The request classes send this value
     * under the key long.
     */
    private String long_;
    private String width;

    public String getDoor_window() {
        return door_window;
    }

    public void setDoor_window(String door_window) {
        this.door_window = door_window;
    }

    public String getFunction_room() {
        return function_room;
    }

    public void setFunction_room(String function_room) {
        this.function_room = function_room;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLong_() {
        return long_;
    }

    public void setLong_(String long_) {
        this.long_ = long_;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
