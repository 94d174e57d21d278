/*
 * Holds one parking restriction for a lot, filled by Gson from JSON through the SerializedName
 * keys or built directly with the constructor. The constructor takes lotNumber before name, unlike
 * the field order.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LotRestriction implements Serializable
{


    @SerializedName("RestrictionName")
    public String name;

    @SerializedName("RestrictionLotNumber")
    public String lotNumber;

    @SerializedName("RestrictionInformation")
    public int information;

    @SerializedName("RestrictionInformationUnit")
    public String informationUnit;
  
    
    public LotRestriction(String lotNumber, String name, int information, String informationUnit)
    {
    	this.name = name;
    	this.lotNumber =  lotNumber;
    	this.information = information;
    	this.informationUnit = informationUnit;
    	
    }
    


} // end LotRestriction class
