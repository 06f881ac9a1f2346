/*
 * Adds one package-visible SearchResult to Common via getResult and setResult.
 */
package com.ralrovo.ddmj.uncle.data;

public class SearchWrapper extends Common {
	
	
	SearchResult result;

	public SearchResult getResult() {
		return result;
	}

	public void setResult(SearchResult result) {
		this.result = result;
	}

	
	
}
