/*
 * Parses the style sheet (a header followed by length-prefixed style descriptions) into STD
 * objects indexed by istd, and answers whether a character effect selected by iStyleID is switched
 * on by the styles in force, for example bold for 0 or italic for 2. setSTDs must run before any
 * lookup, since get_STD and the inheritance walks all read the vector it builds. Effect checks
 * start from is_inheritedEffectStyles with a run's PAP and CHP, which consults the character
 * style, the paragraph style and the table style in turn. Each style is tested through isEffects,
 * which falls back to its base style via istdBase whenever the style leaves the property unset.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.STD;
import com.tf.write.filter.doc.structure.STSHI;
import com.tf.write.filter.doc.structure.TableStyleInfo;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.w.StyIDMgr;

import java.util.Vector;

/*
 * 스타일들에 대한 정보를 갖는 클래스
 */
public
class STDsMgr {

    /**
     * Style sheet header, read first by setSTDs; here its cstd is used only as the vector's
     * initial capacity.
     */
    private STSHI _stshi = null;
    /**
     * Parsed styles in file order, so a style's position equals its istd; slots whose descriptor
     * had zero length hold null. Stays null until setSTDs runs.
     */
    private Vector _STDs = null;
    /**
     * Set to true once any parsed style reports itself as a table style, and never reset
     * afterwards.
     */
    private boolean _fIncludeTableStyle = false;
    /**
     * One manager shared by every makeStyleID call in setSTDs, so style IDs for the whole style
     * sheet are produced against common state.
     */
    private StyIDMgr _styIDMgr = null;

    public
    STDsMgr() {
        // Both helpers are created here because setSTDs uses them straight away without null
        // checks.
        _stshi = new STSHI();
        _styIDMgr = new StyIDMgr();
    }

    /**
     * Accumulates an effect flag across sources: once an earlier source has reported the effect
     * (bPreValue true), the style at istd is not even looked up. Otherwise isEffects decides,
     * which also walks base styles; an istd with no style gives false.
     */
    private
    boolean isAllEffectStyles( int iStyleID, int istd, WordDoc worddoc, boolean bPreValue ) {
        if( bPreValue == true ) {
            return true;
        }
        STD std = get_STD( istd );
        return isEffects( iStyleID, std, worddoc );
    }

    /**
     * Same accumulation for a bare CHP such as one from a table conditional format: a null CHP
     * leaves the earlier value untouched, a true earlier value wins, and otherwise the CHP's own
     * flag decides.
     */
    private
    boolean isCharAllEffectStyles( int iStyleID, CHP chp, boolean bPreValue ) {
        if( chp != null ) {
            if( bPreValue == true ) {
                return true;
            }
            return isEffects( iStyleID, chp );
        }
        return bPreValue;
    }


    /**
     * 글자 속성에서 이펙트 사용유무 체크하기
     * (값이 없으면 다음 항목으로 넘어간다)
     */
    private
    boolean isEffects( int iStyleID, CHP chp ) {
        // A case has no break when its property is null, so control drops into the next case and
        // tests the following property instead. For example, iStyleID 0 with fBold unset and
        // fBoldBi set returns the fBoldBi result.
        boolean result = false;
        switch( iStyleID ) {
            case 0:
                if( chp.get_fBold() != null ) {
                    result = CHP.isEffectEtc( chp.get_fBold().intValue() );
                    break;
                }
            case 1:
                if( chp.get_fBoldBi() != null ) {
                    result = CHP.isEffectEtc( chp.get_fBoldBi().intValue() );
                    break;
                }
            case 2:
                if( chp.get_fItalic() != null ) {
                    result = CHP.isEffectEtc( chp.get_fItalic().intValue() );
                    break;
                }
            case 3:
                if( chp.get_fItalicBi() != null ) {
                    result = CHP.isEffectEtc( chp.get_fItalicBi().intValue() );
                    break;
                }
            case 4:
                if( chp.get_fCaps() != null ) {
                    result = CHP.isEffectEtc( chp.get_fCaps().intValue() );
                    break;
                }
            case 5:
                if( chp.get_fSmallCaps() != null ) {
                    result = CHP.isEffectEtc( chp.get_fSmallCaps().intValue() );
                    break;
                }
            case 6:
                if( chp.get_fStrike() != null ) {
                    result = CHP.isEffectEtc( chp.get_fStrike().intValue() );
                    break;
                }
            case 7:
                if( chp.get_fDStrike() != null ) {
                    result = CHP.isEffectEtc( chp.get_fDStrike().intValue() );
                    break;
                }
            case 8:
                if( chp.get_fOutline() != null ) {
                    result = CHP.isEffectEtc( chp.get_fOutline().intValue() );
                    break;
                }
            case 9:
                if( chp.get_fShadow() != null ) {
                    result = CHP.isEffectEtc( chp.get_fShadow().intValue() );
                    break;
                }
            case 10:
                if( chp.get_fEmboss() != null ) {
                    result = CHP.isEffectEtc( chp.get_fEmboss().intValue() );
                    break;
                }
            case 11:
                if( chp.get_fImprint() != null ) {
                    result = CHP.isEffectEtc( chp.get_fImprint().intValue() );
                    break;
                }
            case 12:
                if( chp.get_fVanish() != null ) {
                    result = CHP.isEffectEtc( chp.get_fVanish().intValue() );
                    break;
                }
            case 13:
                if( chp.get_fComplexScript() != null ) {
                    result = CHP.isEffectEtc( chp.get_fComplexScript().intValue() );
                    break;
                }
            case 14:
                if( chp.get_fWebHidden() != null ) {
                    result = CHP.isEffectEtc( chp.get_fWebHidden().intValue() );
                    break;
                }
            case 15:
                if( chp.get_fBiDi() != null ) {
                    result = CHP.isEffectEtc( chp.get_fBiDi().intValue() );
                    break;
                }
            default:
                // Reached for an id outside 0..15; the assertion fires only in debug builds, and
                // the result stays false.
                if (JDebug.DEBUG) {
                    JDebug.ASSERT( false, "Invalid Value", true );
                }
        }
        return result;
    }

    /**
     * 스타일에서 이펙트 사용유무 체크하기
     *
     * @param iStyleID
     * @param std
     */
    private
    boolean isEffects( int iStyleID, STD std, WordDoc worddoc ) {
        boolean result = false;
        CHP chp = null;
        // Runs only when the style exists and has character properties; otherwise the result is
        // false and base styles are not consulted.
        if( std != null && (std==null || std.get_upd_chp() != null) ) {

            chp = std.get_upd_chp();

            // Each case uses the style's own value when it is set. When it is unset,
            // is_inheritedEffectStyles calls back into this method with the base style, so the
            // search climbs the istdBase chain until some style sets the property or the chain
            // ends at 4095.
            switch( iStyleID ) {
                case 0:
                    if( chp.get_fBold() != null ) {
                        // Unlike the CHP-only check, this isEffectEtc call also receives the id,
                        // the style and the document.
                        result = CHP.isEffectEtc( chp.get_fBold().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 1:
                    if( chp.get_fBoldBi() != null ) {
                        result = CHP.isEffectEtc( chp.get_fBoldBi().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 2:
                    if( chp.get_fItalic() != null ) {
                        result = CHP.isEffectEtc( chp.get_fItalic().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 3:
                    if( chp.get_fItalicBi() != null ) {
                        result = CHP.isEffectEtc( chp.get_fItalicBi().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 4:
                    if( chp.get_fCaps() != null ) {
                        result = CHP.isEffectEtc( chp.get_fCaps().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 5:
                    if( chp.get_fSmallCaps() != null ) {
                        result = CHP.isEffectEtc( chp.get_fSmallCaps().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 6:
                    if( chp.get_fStrike() != null ) {
                        result = CHP.isEffectEtc( chp.get_fStrike().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 7:
                    if( chp.get_fDStrike() != null ) {
                        result = CHP.isEffectEtc( chp.get_fDStrike().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 8:
                    if( chp.get_fOutline() != null ) {
                        result = CHP.isEffectEtc( chp.get_fOutline().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 9:
                    if( chp.get_fShadow() != null ) {
                        result = CHP.isEffectEtc( chp.get_fShadow().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 10:
                    if( chp.get_fEmboss() != null ) {
                        result = CHP.isEffectEtc( chp.get_fEmboss().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 11:
                    if( chp.get_fImprint() != null ) {
                        result = CHP.isEffectEtc( chp.get_fImprint().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 12:
                    if( chp.get_fVanish() != null ) {
                        result = CHP.isEffectEtc( chp.get_fVanish().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 13:
                    if( chp.get_fComplexScript() != null ) {
                        result = CHP.isEffectEtc( chp.get_fComplexScript().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 14:
                    if( chp.get_fWebHidden() != null ) {
                        result = CHP.isEffectEtc( chp.get_fWebHidden().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                case 15:
                    if( chp.get_fBiDi() != null ) {
                        result = CHP.isEffectEtc( chp.get_fBiDi().intValue(), iStyleID, std, worddoc );
                        break;
                    }
                    result = is_inheritedEffectStyles( iStyleID, std, worddoc );
                    break;
                default:
                    if (JDebug.DEBUG) {
                        JDebug.ASSERT(false, "Invalid Value", true);
                    }
            }
        }
        return result;
    }

    /**
     * 표 스타일과 표 스타일의 조건부 서식(tblStylePr)에 적용된 글자 속성까지 검사한다.
     *
     * @param iStyleID
     * @param pap
     * @param worddoc
     * @return
     */
    private
    boolean isTableAllEffectStyles
    ( int iStyleID, PAP pap, TableStyleInfo tsi, WordDoc worddoc, boolean bPreValue ) {
        // The table style named by the PAP is checked first, like any other style, and it keeps a
        // true result from earlier sources.
        boolean result
                = isAllEffectStyles( iStyleID, pap.get_tableStyleInfo().get_istd(), worddoc, bPreValue );
        // A nonzero mask selects conditional formats of the style at tsi's istd whose CHPs are
        // consulted as well.
        if( tsi.get_iTblStylePrType() != 0 ) {
            CHP chp = get_STD( tsi.get_istd() ).get_upd_chp();
            if( chp != null && chp.get_tblStylePr() != null ) {
                TblStylePrCHP tblStylePr = chp.get_tblStylePr();
                if( (tsi.get_iTblStylePrType() & 0) == 0 ) {
                    // Bits map to slots by position: 0x1 reads slot 1, 0x2 slot 2, 0x4 slot 3, and
                    // so on up to 0x800 for slot 12. For example, a mask of 0x5 consults slots 1
                    // and 3; once any source yields true, later slots no longer change the result.
                    if( (tsi.get_iTblStylePrType() & 1) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 1 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 2) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 2 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 4) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 3 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 8) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 4 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 0x10) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 5 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 0x20) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 6 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 0x40) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 7 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 0x80) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 8 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 0x100) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 9 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 0x200) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 10 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 0x400) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 11 ), result );
                    }
                    if( (tsi.get_iTblStylePrType() & 0x800) != 0 ) {
                        result = isCharAllEffectStyles( iStyleID, tblStylePr.get_chp( 12 ), result );
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null both for an istd outside the table and for an empty slot, since get_STD yields
     * null in both cases.
     */
    public
    String getStyleID( int istd ) {
        STD std = get_STD(istd);
        return (std == null) ? null : std.get_styleId();
    }

    /**
     * Requires setSTDs to have run. Returns null for -1, for indexes at or past the end, and for
     * slots left empty by a zero-length descriptor, so callers must check the result.
     */
    public
    STD get_STD( int istd ) {

        if( istd >= _STDs.size() || istd == -1 ) {
            return null;
        }

        STD result = null;

        if (JDebug.DEBUG) {
            JDebug.ASSERT( istd < _STDs.size(), "getDocSTD() assertion Failed: " + istd );
        }

        result = (STD) _STDs.get( istd );

        return result;
    }

    /**
     * Hands out the live vector itself, so changes made through it are seen by get_STD.
     */
    public
    Vector get_STDs() {
        return _STDs;
    }

    public
    STSHI get_stshi() {
        return _stshi;
    }

    public
    boolean isIncludeTableStyle() {
        return _fIncludeTableStyle;
    }

    /**
     * Inherited Style의 numbering 정보가 있다면 그것을 얻기 위한 함수
     *
     * @param std
     * @return
     */
    public
    PAP isInheritedListPr( STD std ) {

        int istd = std.get_istdBase();

        // 자신의 PAP에 list 정보가 없으면 기반형식에서 찾는다.
        PAP result = std.get_upd_pap();
        if( result == null || result.get_ilfo() == null ) {
            // 4095: 기반형식 없음
            if( istd == 4095 ) {
                return null;
            }
            if (JDebug.DEBUG) {
                JDebug.ASSERT(istd <= _STDs.size(), "istd값이 잘못되었습니다. " + istd, true);
            }
            STD baseStd = get_STD(istd);
            // A style whose base is itself would recurse forever, so the search ends here with
            // null.
            if (std == baseStd) {
                result = null;
            }
            else {
                result = isInheritedListPr(baseStd);
            }
        }

        return result;
    }


    /**
     * Combines sources in the order character style, paragraph style, table style, passing the
     * running result to each step, so the first source that reports the effect makes the answer
     * true. Example: bold set only in the paragraph style gives false after the first step and
     * true after the second.
     */
    public
    boolean is_inheritedEffectStyles( int styleID, PAP pap, CHP chp, WordDoc worddoc ) {
        boolean result = false;

        // 글자스타일이 있다면 적용한다.
        if( chp.get_istd() != null ) {
            result = isAllEffectStyles( styleID, chp.get_istd(), worddoc, result );
        }
        // 문단스타일도 적용한다.
        if( pap.get_istd() != null ) {
            result = isAllEffectStyles( styleID, pap.get_istd(), worddoc, result );
        }
        // 표 스타일일수도 있어서 적용한다.
        if( pap.get_tableStyleInfo() != null ) {
            result = isTableAllEffectStyles( styleID, pap, pap.get_tableStyleInfo(), worddoc, result );
        }
        return result;
    }

    /**
     * Looks only at the base style of std, and that base's own isEffects call climbs further when
     * needed. Gives false when there is no base (4095) or when the base is std itself.
     */
    public
    boolean is_inheritedEffectStyles( int nStyleID, STD std, WordDoc worddoc ) {
        boolean result = false;

        int istd = std.get_istdBase();

        // 4095: 기반형식 없음
        if( istd == 4095 ) {
            return result;
        }

        if (JDebug.DEBUG) {
            JDebug.ASSERT(istd <= _STDs.size(), "istd값이 잘못되었습니다. " + istd, true);
        }
        STD baseStd = get_STD(istd);

        if (std != baseStd) {
            result = isEffects( nStyleID, baseStd, worddoc );
        }

        return result;
    }


    /**
     * Reads the style sheet between startOffset and endOffset: a 2-byte header length and that
     * many header bytes, then repeated entries of a 2-byte length followed by that many descriptor
     * bytes. Example: startOffset 100 and cbStshi 18 put the header at 102, the first descriptor
     * length at 120 and its data at 122.
     */
    public
    void setSTDs( Struct stream, int startOffset, int endOffset, WordDoc worddoc ) {

        int iCursorOffset = startOffset;
        int cbStshi = stream.getUINT16At( iCursorOffset );
        iCursorOffset += 2;
        _stshi.setData( stream, iCursorOffset, cbStshi );

        iCursorOffset += cbStshi;

        // The capacity is only a hint; one entry is appended for each descriptor length read,
        // whatever cstd says.
        _STDs = new Vector(_stshi.get_cstd());
        int istd = 0;
        while( iCursorOffset < endOffset) {
            int cbStd = stream.getUINT16At( iCursorOffset );
            iCursorOffset += 2;

            STD std = null;
            // A zero length marks an empty slot: nothing is parsed, but null is still added below
            // so later positions keep matching their istd.
            if( cbStd > 0 ) {
                std = new STD();
                // The vector of styles read so far is passed in, so each descriptor is parsed with
                // access to the styles before it.
                std.setData( stream, _STDs, istd, _stshi, iCursorOffset, cbStd, worddoc );

                // stylename/styleid 정보를 추가한다.
                std.makeStyleName();
                std.makeStyleID(_styIDMgr);

                if( std.isTableStyle() == true ) {
                    _fIncludeTableStyle = true;
                }
            }
            istd++;
            // The cursor advances by exactly the declared cbStd, independent of how many bytes
            // STD.setData actually read.
            iCursorOffset += cbStd;

            _STDs.add(std);
        }
    }
}
