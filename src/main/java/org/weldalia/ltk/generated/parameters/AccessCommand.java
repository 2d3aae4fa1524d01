/*
 * Holds an LLRP AccessCommand parameter and converts it to and from an LLRPBitList: one
 * AirProtocolTagSpec, a non-empty list of operation specs and an optional list of Custom
 * parameters. Decoding walks the bit list left to right with a shared position cursor, reading
 * each sub-parameter's header to choose its class and length. It takes the tag spec first, then op
 * specs until an unrecognised type appears, then Custom entries. Encoding appends the parts in the
 * same order, and the setters and add methods let callers build an instance before encoding.
 */
package org.weldalia.ltk.generated.parameters;

import java.util.LinkedList;
import java.util.List;

import org.weldalia.Logger;
import org.weldalia.ltk.exceptions.MissingParameterException;
import org.weldalia.ltk.generated.interfaces.AccessCommandOpSpec;
import org.weldalia.ltk.generated.interfaces.AirProtocolTagSpec;
import org.weldalia.ltk.types.LLRPBitList;
import org.weldalia.ltk.types.LLRPNumberType;
import org.weldalia.ltk.types.SignedShort;
import org.weldalia.ltk.types.TLVParameter;
import org.weldalia.ltk.types.UnsignedShort;

public class AccessCommand extends TLVParameter {
	/**
	 * Type number that identifies this parameter in an encoded stream; getTypeNum returns it.
	 */
	public final static SignedShort TYPENUM = new SignedShort(209);
	private static final Logger  logger = Logger.getLogger(AccessCommand.class);
	
	/**
	 * fields
	 */
	protected AirProtocolTagSpec airProtocolTagSpec;
	/**
	 * Both lists start empty and are replaced by fresh lists during decoding; the add methods
	 * recreate them if a setter left them null.
	 */
	protected List<AccessCommandOpSpec> accessCommandOpSpecList = new LinkedList<AccessCommandOpSpec>();
	protected List<Custom> customList = new LinkedList<Custom>();
	
	/**
	 * constructor 
	 */
	public AccessCommand(){
	
	}
		
	/**
	 * Constructs an instance of AccessCommand.
	 */
	public AccessCommand(LLRPBitList list){
	    // Decoding runs at once, so a malformed list makes construction throw.
	    decodeBinary(list);	
	}
	
	public AccessCommand(LLRPBitList list, int start, int end){
	    this(list.subList(start, end));  	
	}
	
	public static Integer length(){
		return 0;
		
	}

	@Override
    protected void decodeBinarySpecific(LLRPBitList list) {
		// position is the bit offset of the next unread sub-parameter; currentLength is the length
		// in bits of the one being read.
		int position = 0;
        int currentLength = 0;
		LLRPNumberType typeNum;
    	
		try {				
			/**
	    	 * check if the parameter is of type short
	    	 */	    	
			if(list.get(0)) {  
	            // A set first bit marks a TV parameter whose 7-bit type follows at bit 1; its
	            // length is fixed per class and is set further down.
	            typeNum = new SignedShort(list, 1, 7); 			
	        }
	        else {
	            // Otherwise this is a TLV header with a 10-bit type at bits 6 to 15 and a 16-bit
	            // byte length at bit 16, converted to bits, so a length field of 12 gives 96 bits.
	            typeNum = new SignedShort(list, 6, 10);
	            currentLength = (new SignedShort(list,16, UnsignedShort.length())).toShort() * 8;
	            // checkLength rejects a zero, negative or overrunning length. Here that
	            // IllegalArgumentException, like one from a list too short to read, is reported as
	            // a missing tag spec.
	            checkLength(list, 0, currentLength);
	        }
    	    }
        catch(IllegalArgumentException ex){ 
            logger.warn("AccessCommand misses non optional parameter of type AirProtocolTagSpec");
            throw new MissingParameterException("AccessCommand misses non optional parameter of type AirProtocolTagSpec");
        }
    	/**
    	 * decode choice type AirProtocolTagSpec
    	 */    
		logger.debug("decoding choice type AirProtocolTagSpec ");
		boolean found_choice = false;
		// For a TV header the length comes from C1G2TagSpec.length() instead of from the header.
		if(list.get(0)) currentLength = C1G2TagSpec.length();
	    // C1G2TagSpec is the only accepted choice; any other type leaves found_choice false and
	    // throws below.
	    if (typeNum.equals(C1G2TagSpec.TYPENUM)) {
	    	this.airProtocolTagSpec = new C1G2TagSpec(list, 0, currentLength);	    	
	        position = currentLength; 
			found_choice = true;
			logger.debug(" airProtocolTagSpec instatiated to C1G2TagSpec with length " + currentLength);
	    }
	    
	
			
	    if(!found_choice){
        	logger.warn("encoded message misses non optional parameter airProtocolTagSpec");
            throw new MissingParameterException("AccessCommand misses non optional parameter of type AirProtocolTagSpec");
	    }
		
		    	
		/**
    	 * decode parameter & message parameter
    	 */
		this.accessCommandOpSpecList = new LinkedList<AccessCommandOpSpec>();
		logger.debug("decoding parameter accessCommandOpSpecList ");
		// Reads op specs while bits remain. Each pass decodes one header as above and advances
		// position by that parameter's length in bits.
		while(position < list.length()){
									
			/**
	    	 * check if the parameter is of type short
	    	 */
			LLRPNumberType type_spc;
			
			if( list.get(position)  ) {  
		    	type_spc = new SignedShort(list, position +1, 7); 
		    	
		    	}
		     else { 
		    	type_spc = new SignedShort(list, position +6, 10);
		    	currentLength = (new SignedShort(list,position +16, UnsignedShort.length() ).toShort()) *8;
		    	// Unlike the first header, a bad length here propagates as
		    	// IllegalArgumentException rather than MissingParameterException.
		    	checkLength(list, position, currentLength);
		    	 }
		    	
			
			boolean is_found = false;
	    // The checks are separate ifs, but the type numbers differ, so at most one matches in each
	    // pass; a match sets is_found.
	    if (type_spc.equals(C1G2Read.TYPENUM)) {
	    	is_found = true;
	    	
	    	// A TV parameter takes its fixed length from its class, while a TLV one keeps the
	    	// length read from its header.
	    	if(list.get(position)) currentLength = C1G2Read.length();
			
	    	C1G2Read elem = new C1G2Read(list, position, currentLength);
	        this.accessCommandOpSpecList.add(elem);
	        position = position + currentLength;
	        logger.debug("adding C1G2Read to accessCommandOpSpecList ");	    	
	    }
		 if (type_spc.equals(C1G2Write.TYPENUM)) {
			 	is_found = true;
      	
      	if(list.get(position)) currentLength = C1G2Write.length();
		
      	C1G2Write elem = new C1G2Write(list, position, currentLength);
          this.accessCommandOpSpecList.add(elem);
          position = position + currentLength;
          logger.debug("adding C1G2Write to accessCommandOpSpecList ");	    	
      }
		 if (type_spc.equals(C1G2Kill.TYPENUM)) {
			 	is_found = true;
       	
       	if(list.get(position)) currentLength = C1G2Kill.length();
		
       	C1G2Kill elem = new C1G2Kill(list, position, currentLength);
           this.accessCommandOpSpecList.add(elem);
           position = position + currentLength;
           logger.debug("adding C1G2Kill to accessCommandOpSpecList ");	    	
       }
		 if (type_spc.equals(C1G2Lock.TYPENUM)) {
			 	is_found = true;
       	
       	if(list.get(position)) currentLength = C1G2Lock.length();
		
       	C1G2Lock elem = new C1G2Lock(list, position, currentLength);
           this.accessCommandOpSpecList.add(elem);
           position = position + currentLength;
           logger.debug("adding C1G2Lock to accessCommandOpSpecList ");	    	
       }
		 if (type_spc.equals(C1G2BlockErase.TYPENUM)) {
			 	is_found = true;
       	
       	if(list.get(position)) currentLength = C1G2BlockErase.length();
		
       	C1G2BlockErase elem = new C1G2BlockErase(list, position, currentLength);
           this.accessCommandOpSpecList.add(elem);
           position = position + currentLength;
           logger.debug("adding C1G2BlockErase to accessCommandOpSpecList ");	    	
       }
		 if (type_spc.equals(C1G2BlockWrite.TYPENUM)) {
			 	is_found = true;
       	
       	if(list.get(position)) currentLength = C1G2BlockWrite.length();
		
       	C1G2BlockWrite elem = new C1G2BlockWrite(list, position, currentLength);
           this.accessCommandOpSpecList.add(elem);
           position = position + currentLength;
           logger.debug("adding C1G2BlockWrite to accessCommandOpSpecList ");	    	
       }
		 // Custom has no fixed short length
	    if (type_spc.equals(Custom.TYPENUM)) {
	    	is_found = true;    
	    	// Uses the header length read above. The loop ends at the first type that is none of
	    	// these, leaving position at the start of that parameter.
	    	Custom elem = new Custom(list, position, currentLength);
	        this.accessCommandOpSpecList.add(elem);
	        position = position + currentLength;
	    	
	    }
	   
	    		
	    if(!is_found)
	       	break;
		}
		// At least one op spec is required; an empty list, for example when the tag spec fills the
		// whole list, throws.
		if(this.accessCommandOpSpecList.isEmpty()) {
			logger.warn("encoded message does not contain parameter for non optional accessCommandOpSpecList");
			throw new MissingParameterException("AccessCommand misses non optional parameter of type AccessCommandOpSpec");
		}
		    	
		/**
    	 * decode parameter & message parameter
    	 */
		this.customList = new LinkedList<Custom>();
		logger.debug("decoding parameter customList ");
		
		// Continues from where the op-spec loop stopped, taking consecutive Custom parameters and
		// stopping at any other type or at the end of the list.
		while(position < list.length()){
									
			/**
	    	 * check if the parameter is of type short
	    	 */
			LLRPNumberType type_spc;
			
			if( list.get(position)  ) {  
		    	type_spc = new SignedShort(list, position +1, 7); 
		    	
		    	}
		     else { 
		    	type_spc = new SignedShort(list, position +6, 10);
		    	currentLength = (new SignedShort(list,position +16, UnsignedShort.length() ).toShort()) *8;
		    	checkLength(list, position, currentLength);
		    	 }
		    	
			
			boolean is_found = false;
	    if (type_spc.equals(Custom.TYPENUM)) {
	    	
	    	Custom elem = new Custom(list, position, currentLength);
	        this.customList.add(elem);
	        position = position + currentLength;
	    	is_found = true;
	    }
	   
	    		
	    if(!is_found)
	       	break;
		}
		// An empty custom list is allowed and is only logged.
		if(this.customList.isEmpty()){
			logger.info("encoded message does not contain parameter for optional customList");
    	}
		
	   	     
    }
	
	/**
	 * Rejects a length of zero or below, or one that runs past the end of the list; position 64
	 * with length 96 in a 128-bit list fails because 160 > 128.
	 */
	private static void checkLength(LLRPBitList list, int position, int length) {
		if (length <= 0 || position + length > list.length()) {
			throw new IllegalArgumentException("invalid parameter length " + length + " at position " + position);
		}
	}

	public void addToAccessCommandOpSpecList(AccessCommandOpSpec elem){
		if(this.accessCommandOpSpecList == null) this.accessCommandOpSpecList= new LinkedList<AccessCommandOpSpec>();
		this.accessCommandOpSpecList.add(elem);
	}
   
	public void addToCustomList(Custom elem){
		if(this.customList == null) this.customList= new LinkedList<Custom>();
		this.customList.add(elem);
	}
   
		
	@Override
    public LLRPBitList encodeBinarySpecific() {
		LLRPBitList resultBits = new LLRPBitList();
        LLRPBitList tempBits;

        // The tag spec is encoded first, then every op spec in list order, then the custom
        // entries, the same order decodeBinarySpecific reads them.
        if(this.airProtocolTagSpec == null){
        	logger.warn(" airProtocolTagSpec not set");   
    		throw new MissingParameterException(" airProtocolTagSpec not set");
        }    
    	tempBits = this.airProtocolTagSpec.encodeBinary();

        resultBits.append(tempBits);
       
        // A null op-spec list throws, but an empty one adds no bits and raises no error.
        if(this.accessCommandOpSpecList == null){
        	logger.warn(" accessCommandOpSpecList not set");   
    		throw new MissingParameterException(" accessCommandOpSpecList not set");
        }
        else {
            for(AccessCommandOpSpec elem : this.accessCommandOpSpecList){
            	
                tempBits = elem.encodeBinary();

            	resultBits.append(tempBits);
            }
        }
        
        // A null custom list is treated as empty, and the bits built so far are returned.
        if(this.customList == null){
        	logger.info(" customList not set");   
    		return resultBits;
        }
        else {
            for(Custom elem : this.customList){
            	
                tempBits = elem.encodeBinary();

            	resultBits.append(tempBits);
            }
        }
           
		return resultBits;
        
    }

    /**
     *
     * @return
     * 		a String representation of the type
     */
	@Override
	public String getName() {
		return "AccessCommand";
	}

	/**
	 * getter for type.
	 * @return static Type TYPENUM.
	 */
	@Override
	public SignedShort getTypeNum() {
		return TYPENUM;
	}
	
	/**
	 * Returns the stored list itself, so changes made through it alter this parameter.
	 */
	public List<AccessCommandOpSpec> getAccessCommandOpSpecList() {
		return this.accessCommandOpSpecList;
	}

	public AirProtocolTagSpec getAirProtocolTagSpec() {
		return this.airProtocolTagSpec;
	}

	public List<Custom> getCustomList() {
		return this.customList;
	}
	
	/**
	 * Stores the given list as is; passing null makes encoding throw until a list is set again or
	 * an element is added.
	 */
	public void setAccessCommandOpSpecList(List<AccessCommandOpSpec> elem) {
		this.accessCommandOpSpecList = elem;
	}

	public void setAirProtocolTagSpec(AirProtocolTagSpec elem) {
		this.airProtocolTagSpec = elem;
	}

	public void setCustomList(List<Custom> elem) {
		this.customList = elem;
	}

	@Override
	public String toString(){
		String result = "AccessCommand: ";
		result = result.replaceFirst(", ", "");
		
		return result;
		
	} 	
       

}
