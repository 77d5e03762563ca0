/*
 * List view contract fixed to BaseJson item types; it adds no members.
 */
package com.torvenix.view.home.contract;

import com.torvenix.basics.bean.BaseJson;
import com.torvenix.basics.bean.JsonListView;

public interface SpecificView<T extends BaseJson> extends JsonListView<T> {
}
