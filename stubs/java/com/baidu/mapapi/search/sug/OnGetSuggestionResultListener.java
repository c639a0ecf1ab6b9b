// Stand-in for the Baidu search SDK: the answer of a suggestion search.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
