package com.tf.show.filter.binary;

import com.tf.show.ShowLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This is the utility class for binary records.
 */
public class BinaryRecordUtilities {

    /**
     * Calculate the length of the record and set it to the header of the record. <br>
     * For a container the lengths of the children, each including its header, are added up.<br>
     * For an atom the lengths of the binary fields are added up; the default length of the field
     * type is used if the field is null.
     * 
     * @param record binary record to calculate length
     * @return length including header. See the binary record specs.
     */
    public static long calculateLength(BinaryRecord record) {
        if (record == null) {
            throw new IllegalArgumentException("record should be specified.");
        }

        long length = 0;
        if (record.isContainer()) {
            for (BinaryRecord rec : ((BinaryContainer) record).getChildren()) {
                length += calculateLength(rec);
            }
        } else {
            List<Field> memberList = getBinaryFields(((BinaryAtom)record).getClass());
            for (Field member : memberList) {
                try {
                    Object value = member.get(record);
                    if (value != null) {
                        length += ((BinaryField) value).length();
                    } else {
                        length += BinaryField.getDefaultLength(member.getType());
                    }
                } catch (Exception e) {
                    ShowLogger.warning(e);
                }
            }
        }

        record.getHeader().setLength(length);

        return length + BinaryRecordHeader.LENGTH;
    }

    /**
     * Create a binary record
     * 
     * @param type The type of the record to create.
     * @return The binary record object.
     */
    @SuppressWarnings("incomplete-switch")
    public static BinaryRecord createBinaryRecord(BinaryRecordType type) {
        BinaryRecord result = null;
        try {
            result = type.createRecordInstance(0);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to create record of type " + type, e);
        }

        if (type.isContainer()) {
            result.getHeader().setVersion(0xf);
        }

        switch (type) {
            case HASH_CODE:
                result.getHeader().setLength(4);
                break;
            case TIME_NODE:
            case SUB_TIME_NODE:
            case BEHAVIOR_ATTRIBUTE_NAME_LIST:
                result.getHeader().setInstance(1);
                break;
            case TIME_CONDITION_ATTRIBUTES:
                result.getHeader().setLength(16);
                break;
        }
        return result;
    }


    /**
     * Obtains the declared fields of the class whose type is a binary field.
     * 
     * @param clazz The atom class.
     * @return The binary fields, or an empty list if the class declares no fields.
     */
    private static List<Field> getBinaryFields(Class<? extends BinaryAtom> clazz) {
        Field[] declaredFields = clazz.getDeclaredFields();
        List<Field> fieldList = null;
        if (declaredFields.length > 0) {
            fieldList = new ArrayList<Field>(declaredFields.length);
            for (int index = 0, length = declaredFields.length; index < length; index++) {
                if (BinaryField.class.isAssignableFrom(declaredFields[index].getType())) {
                    fieldList.add(declaredFields[index]);
                }
            }
        } else {
            fieldList = Collections.emptyList();
        }

        return fieldList;
    }

    /**
     * Obtains the binary fields of the class sorted by their {@link Member} order.
     * 
     * @param clazz The atom class.
     * @return The sorted binary fields, or null if there are none.
     */
    public static Field[] getOrderedBinaryFields(Class<? extends BinaryAtom> clazz) {
        Field[] orderedFields = null;
        List<Field> memberList = getBinaryFields(clazz);
        if (!memberList.isEmpty()) {
            orderedFields = new Field[memberList.size()];
            memberList.toArray(orderedFields);
            Arrays.sort(orderedFields, MemberOrderComparator.getInstance());
        }
        return orderedFields;
    }

    private static class MemberOrderComparator implements Comparator<Field> {

        private static MemberOrderComparator INSTANCE = new MemberOrderComparator();

        private static MemberOrderComparator getInstance() {
            return INSTANCE;
        }

        @Override
        public int compare(Field member0, Field member1) {
            return member0.getAnnotation(Member.class).value()
                    - member1.getAnnotation(Member.class).value();
        }

    }
}
