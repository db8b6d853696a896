package com.tf.write.filter.xmlmodel.w;

import java.util.HashMap;

/**
 * <p> Word 2002 style identifier manager class </p>
 * 
 */

public class StyIDMgr {    
    private HashMap idmap = new HashMap();
    
    /**
     * ID 가 존재하는지 확인한다.
     * @param id
     * @return 만약 ID 가 존재하는지를 확인한다
     */
    private boolean containsID(ID id){
        // Linear scan over every issued ID, so each call costs time proportional to the number of
        // IDs already stored.
        Object []ids = idmap.values().toArray();
        for(int index=0;index<ids.length;index++){
            if(((ID)ids[index]).getID().equals(id.getID())) return true;
        }
        return false;
    }

    /**
     * 아이템 이름으로 부터 id를 만들어 낸다.
     * @param item_name
     * @return id
     */
    public final String generateStyleID( String item_name ) {
        StringBuffer sbuf = new StringBuffer();
        //숫자와 문자로된 것만을 추출한다.
        for(int index = 0;index < item_name.length() ;index++){
            char check_ch = item_name.charAt(index);        
            if((check_ch >= '0' && check_ch <= '9' ) || (check_ch >= 'A' && check_ch <= 'Z') || (check_ch >= 'a' && check_ch <= 'z')  )
                sbuf.append(check_ch);
        }
        // A name with no ASCII letters or digits falls back to the base "a".
        if(sbuf.length() == 0) sbuf.append('a');
        //id 를 만들어 낸다. 다만 나올 때 재구성하기 위해서 index 를 보관한다.
        ID id = new ID(sbuf.toString(),-1);
        int index = -1;
        // On a collision a hex counter is appended. If "abc" is taken the result is "abc0", then
        // "abc1", and after "abc9" comes "abca".
        while(containsID(id)){
            index ++;
            id.index = index;
        }   
        // Entries are keyed by the generated ID, so every issued ID stays in the map.
        idmap.put(id.getID(),id);
        return id.getID();
    }
    
    private class ID{
        public String id;
        public int index;
        public ID(String id,int index){
            this.id = id;
            this.index = index;
        }
        public String getID(){
            return (index == -1)?id: id + Integer.toHexString(index);
        }
    }
}
