// Stand-in for com.baidu.mapapi.search.core.SearchResult (Baidu Map search SDK): base of the
// search results, with the error state.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
