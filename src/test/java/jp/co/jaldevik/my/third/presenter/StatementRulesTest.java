/*
 * Checks the statement model rules on the JVM without any screen. Model objects are filled field
 * by field and passed either to the presenter's static row builder or to the models' own card
 * filters and picker conversion. Each test sets only the fields that the rule under test reads.
 */
package jp.co.jaldevik.my.third.presenter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.jaldevik.my.third.domain.model.CreditDetailInfo;
import jp.co.jaldevik.my.third.domain.model.DetailsListItem;
import jp.co.jaldevik.my.third.domain.model.MQCommonDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the statement screens rest on: the MQ list is grouped by use date, a chosen card
 * narrows the uses (no card: all of them), and the card picker offers every card of the statement.
 */
public class StatementRulesTest {

    /**
     * Builds a Detail with only the card sequence, the use date and the shop set; all other fields
     * keep their defaults.
     */
    private static MQCommonDetails.Detail use(long card, String date, String shop) {
        MQCommonDetails.Detail detail = new MQCommonDetails.Detail();
        detail.holdCardInfoSequence = card;
        detail.transactionDate = date;
        detail.merchantName = shop;
        return detail;
    }

    @Test
    public void mqRowsGetASectionTitleForEachUseDate() {
        // Three uses on two dates give 5 rows: a section, the two uses of the first date, a
        // section, then the use of the second date, in input order.
        List<DetailsListItem> rows = UsageDetailMQCommonPresenter.toRows(Arrays.asList(
                use(1, "2024/11/03", "A"), use(1, "2024/11/03", "B"), use(2, "2024/11/15", "C")));
        assertEquals(5, rows.size());
        assertTrue(rows.get(0).isSection());
        assertEquals("2024/11/03", rows.get(0).getTitle());
        assertEquals("A", rows.get(1).getDetail().getMerchantName());
        assertEquals("B", rows.get(2).getDetail().getMerchantName());
        assertEquals("2024/11/15", rows.get(3).getTitle());
        assertFalse(rows.get(4).isSection());
    }

    @Test
    public void aChosenCardNarrowsTheUsesAndNoCardShowsAll() {
        MQCommonDetails mq = new MQCommonDetails();
        mq.details = new ArrayList<>(Arrays.asList(use(1, "d", "A"), use(2, "d", "B"), use(1, "d", "C")));
        // A null card applies no filter and keeps all three uses; card 1 matches A and C, so the
        // count is 2.
        assertEquals(3, mq.getDetails(null).size());
        assertEquals(2, mq.getDetails(1L).size());
        assertEquals("B", mq.getDetails(2L).get(0).getMerchantName());

        CreditDetailInfo db = new CreditDetailInfo();
        CreditDetailInfo.Item first = new CreditDetailInfo.Item();
        first.holdCardInfoSequence = 1L;
        CreditDetailInfo.Item second = new CreditDetailInfo.Item();
        second.holdCardInfoSequence = 2L;
        db.items = Arrays.asList(first, second);
        // The DB items follow the same rule: null keeps both, and 2L keeps only the item with that
        // sequence.
        assertEquals(2, db.getItems(null).size());
        assertEquals(Arrays.asList(second), db.getItems(2L));
    }

    @Test
    public void cardPickerOffersEveryCardAndAllCardsHasNoCardInfo() {
        CreditDetailInfo db = new CreditDetailInfo();
        CreditDetailInfo.Card card = new CreditDetailInfo.Card();
        card.holdCardInfoSequence = 7L;
        card.cardName = "家族カード";
        db.cards = Arrays.asList(card);
        // The picker gets one entry per card, carrying the card's sequence.
        assertEquals(Long.valueOf(7L), db.toCardSelectDetails().get(0).getHoldCardInfoSequence());
        // a card without an amount still goes into the picker (its amount counts as 0)
        assertEquals(Long.valueOf(0L), db.toCardSelectDetails().get(0).getPayAmount());
        assertEquals("家族カード", db.findCard(7L).toCardInfo().getCardName());
        // A null choice means all cards, which has no card, so findCard returns null.
        assertNull(db.findCard(null));
    }
}
