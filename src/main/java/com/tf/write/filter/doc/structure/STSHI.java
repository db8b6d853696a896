package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/*
* @description : To deal with the STSHI structure
*/
public class STSHI
{
    /*!
      @brief cstd (16 bits).  Count of styles in stylesheet*/
    private int _cstd;
    
    /*!
      @brief cbSTDBaseInFile */
    private int _cbSTDBaseInFile;
    
    /*!
      @brief fStdStylenamesWritten (1 bit) */
    private int _fStdStylenamesWritten;
    
    /*!
      @brief Spare (15 bits). MUST be zero*/
    private int _spareFlag;
    
    /*!
      @brief  Max defined sti when file was saved */
    private int _stiMaxWhenSaved;
    
    /*!
      @brief istdMaxFixedWhenSaved (16 bits) */
    private int _istdMaxFixedWhenSaved;
    
    /*!
      @brief Version of the built-in style names when file was saved */
    private int _nVerBuildInNamesWhenSaved;
    
    /*!
      @brief rgftcStandardChpStsh[*]. Font indexes of the standard CHP */
    private int[] _rgftcStandardChpStsh = null;
    
    
    /*!
     @brief setting the original file contents
    */
    public void setData(Struct struct,  int nOffset, int cb){
        
        // Six 16-bit fields make up the first 12 bytes, and the rest of the cb bytes are font
        // indexes.
        _cstd = struct.getUINT16At( nOffset );
        nOffset+= 2;
        
        // STD.setData compares this size with the 8 bytes it always reads to decide whether an
        // extended base and tail follow.
        _cbSTDBaseInFile = struct.getUINT16At( nOffset );
        nOffset+= 2;
    
        // Bit 0 is the flag and bits 1-15 are spare.
        int nTmpValue = struct.getUINT16At( nOffset );
        
        _fStdStylenamesWritten = (nTmpValue&0x1);
        _spareFlag = (nTmpValue&0xFFFE)>>1;
        nOffset+= 2;
        
        // STD uses this to decide whether a built-in style has a stored name.
        _stiMaxWhenSaved = struct.getUINT16At( nOffset );
        nOffset+= 2;
    
        _istdMaxFixedWhenSaved = struct.getUINT16At( nOffset );
        nOffset+= 2;
    
        _nVerBuildInNamesWhenSaved = struct.getUINT16At( nOffset );
        
        int  nLength=0;
        // Every 2 bytes past the fixed 12 are one font index, rounded down and never negative. For
        // example, cb 18 gives 3 entries and cb 10 gives 0.
        nLength = Math.max(0, (cb - 12)/2);
        
        _rgftcStandardChpStsh = new int[nLength];
        nOffset+= 2;
        
        
        for( int n= 0; n <nLength ; n++)
        {
            _rgftcStandardChpStsh[n] = struct.getUINT16At( nOffset );
            nOffset+= 2;
        }
    }
    
    
    /**
     * cstd (16 bits).  Count of styles in stylesheet
     * so it means an actually defined style plus null styles( sti : 4095)
     * 
     * @return int
     */
     public int get_cstd(){
        return _cstd;
    }
    
    /**
     * cbSTDBaseInFile
     * @return int
     */
     public int get_cbSTDBaseInFile(){
        return _cbSTDBaseInFile;
        
    }
    
    /**
     * fStdStylenamesWritten (1 bit)
     * @return int
     */
    public int get_fStdStylenamesWritten(){
        return _fStdStylenamesWritten;
    }

    /**
     * Max defined sti when file was saved
     * @return int
     */
    public int get_stiMaxWhenSaved( ){
        return _stiMaxWhenSaved;
    }
    
    
    /**
     * @return int
     */
    public int get_nVerBuildInNamesWhenSaved(){
        return _nVerBuildInNamesWhenSaved;
    }
    
    
    /**
     * @return int[]
     */
    public int[] get_rgftcStandardChpStsh(){
        // Returns the internal array itself, so changes made by a caller are seen here.
        return _rgftcStandardChpStsh;
    }    
}
