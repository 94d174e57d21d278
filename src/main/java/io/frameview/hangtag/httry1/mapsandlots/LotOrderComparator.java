package io.frameview.hangtag.httry1.mapsandlots;

import java.util.Comparator;

/**
 * LotOrderComparator is a comparator to enable the lots that come from the web service to be sorted by order number, highest first
 */
public class LotOrderComparator implements Comparator<LotData> {

	
	/** 
	 * Compares the order numbers of two lots and returns a flag indicating which one is greater than the other or whether they're equal
	 * @param lot1 the first lot to be compared
	 * @param lot2 the second lot to be compared
	 * @return a flag that the first argument is less than, equal to, or greater than, the second argument
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(LotData lot1, LotData lot2) 
	    { 
	  
	        // Returns greater than 0 if second number is larger 
	        // than the first number 
		
		  
	        return Integer.valueOf(lot2.getOrderNumAsInt()).compareTo(lot1.getOrderNumAsInt()); 
	    } 
	  
} // end LotOrderComparator class
