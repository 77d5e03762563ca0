package com.torvenix.bean.resp;

import com.torvenix.basics.bean.BaseJson;

/**
 * One feed row. Type 1 marks an inserted ad slot. pic_w and pic_h are the picture's size as text,
 * cTime is the cursor of the next page, and url is the page that the row opens.
 */
public class Detail extends BaseJson {

    private int type;
    private String title;
    private String time;
    private String pic;
    private String pic_w;
    private String pic_h;
    private String cTime;
    private String url;

    public Detail() {
    }

    public Detail(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeStr() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_w() {
        return pic_w;
    }

    public void setPic_w(String pic_w) {
        this.pic_w = pic_w;
    }

    public String getPic_h() {
        return pic_h;
    }

    public void setPic_h(String pic_h) {
        this.pic_h = pic_h;
    }

    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
