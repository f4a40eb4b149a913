/*
 * Adds a list of PosterItem entries as result to what BaseResponse carries; result is null until
 * setResult is called.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class PosterResponse extends BaseResponse  implements  Serializable {

	private static final long serialVersionUID = 1L;
		private List<PosterItem> result;

		public List<PosterItem> getResult() {
			return result;
		}

		public void setResult(List<PosterItem> result) {
			this.result = result;
		}

	
	
}
