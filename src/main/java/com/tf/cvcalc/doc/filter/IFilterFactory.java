package com.tf.cvcalc.doc.filter;

import com.seltatec.io.DocumentSession;

/**
 * 엑셀 포맷 단위 별 필터를 구분 하고 생성하는 팩토리의 인터페이스 클래스.
 */
public interface IFilterFactory {

    /**
     * Returns a Filter with given filter id
     */
    IFileFilter createFilter(int id, DocumentSession ds);
}
