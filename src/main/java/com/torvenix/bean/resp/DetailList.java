/*
 * Response bean extending BaseJson that carries a list of Detail rows through a plain getter and
 * setter.
 */
package com.torvenix.bean.resp;

import com.torvenix.basics.bean.BaseJson;

import java.util.List;

public class DetailList extends BaseJson {

    private List<Detail> rows;

    public List<Detail> getRows() {
        return rows;
    }

    public void setRows(List<Detail> rows) {
        this.rows = rows;
    }

}
