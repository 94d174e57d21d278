package io.frameview.hangtag.httry1.mapsandlots;

import java.io.Serializable;

/**
 * Serializable so a restriction can be passed as one value; every field must stay serializable.
 */
public class LotRestriction implements Serializable
{


    /**
     * The annotation values give the external names of the fields, so renaming a field in Java
     * keeps its external name.
     */
    @A3.c_2("RestrictionName")
    public String name;

    @A3.c_2("RestrictionLotNumber")
    public String lotNumber;

    @A3.c_2("RestrictionInformation")
    public int information;

    @A3.c_2("RestrictionInformationUnit")
    public String informationUnit;
  
    
    /**
     * The lot number comes first here although it is the second field declared.
     */
    public LotRestriction(String lotNumber, String name, int information, String informationUnit)
    {
    	this.name = name;
    	this.lotNumber =  lotNumber;
    	this.information = information;
    	this.informationUnit = informationUnit;
    	
    }
    


} // end LotRestriction class
