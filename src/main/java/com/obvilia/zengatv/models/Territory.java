/*
 * Gson model holding two country-code lists for a territory, one of allowed codes and one of
 * blocked codes.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class Territory {

/**
 * The elements are typed Object, so Gson fills them with whatever JSON values arrive, such as
 * String or Double, and a key missing from the JSON leaves its list null.
 */
@SerializedName("allowcountrycodes")
@Expose
private List<Object> allowcountrycodes = null;
@SerializedName("blockcountrycodes")
@Expose
private List<Object> blockcountrycodes = null;

public List<Object> getAllowcountrycodes() {
return allowcountrycodes;
}

public void setAllowcountrycodes(List<Object> allowcountrycodes) {
this.allowcountrycodes = allowcountrycodes;
}

public List<Object> getBlockcountrycodes() {
return blockcountrycodes;
}

public void setBlockcountrycodes(List<Object> blockcountrycodes) {
this.blockcountrycodes = blockcountrycodes;
}

}
