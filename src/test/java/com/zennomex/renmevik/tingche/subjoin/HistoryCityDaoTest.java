/*
 * Checks the history of picked cities kept through HistoryCityDao: saving a city that is already
 * there keeps one row for it at the front, reads return at most three names newest first, and
 * deleting a name lets an older entry show again. Helpers save names one after another and turn
 * findAll's callback into a list.
 */
package com.zennomex.renmevik.tingche.subjoin;

import static org.junit.Assert.assertEquals;

import com.zennomex.renmevik.tingche.subjoin.city.bean.City;
import com.zennomex.renmevik.tingche.subjoin.city.manager.HistoryCityDao;
import com.zennomex.renmevik.tingche.subjoin.city.manager.db.HistoryCityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picked cities kept per user on LitePal, newest first, at most three, one row per city. */
@RunWith(RobolectricTestRunner.class)
public class HistoryCityDaoTest extends SubjoinBackend {
    /**
     * One shared dao instance comes from the Kotlin companion's getInstance.
     */
    private final HistoryCityDao dao = HistoryCityDao.Companion.getInstance();

    private void save(String... names) throws InterruptedException {
        for (String name : names) {
            dao.save(new City(name, null, null, null, "1", City.VIEW_TYPE_DEFAULT));
            // Keeps successive saves a few milliseconds apart.
            Thread.sleep(5);
        }
    }

    private List<String> history() {
        List<String> found = new ArrayList<>();
        // history() returns the list right after findAll, so it relies on the callback having run
        // before findAll returns.
        dao.findAll(list -> {
            for (HistoryCityBean b : list) found.add(b.getCity());
            // The callback is a Kotlin function and must return Unit from Java.
            return kotlin.Unit.INSTANCE;
        });
        return found;
    }

    @Test
    public void keepsTheThreeNewestCitiesOnce() throws Exception {
        // Saving 中国 again moves it in front of 英国 instead of adding a second row: 中国, 英国.
        save("中国", "英国", "中国");
        assertEquals(Arrays.asList("中国", "英国"), history());
        save("美国", "台湾省");
        // Five saves with one repeat leave four cities, but only the three newest are returned; 英国
        // drops out.
        assertEquals(Arrays.asList("台湾省", "美国", "中国"), history());
        dao.delete("中国");
        // After 中国 is deleted 英国 comes back, so it was kept in storage and the limit of three
        // applies when reading.
        assertEquals(Arrays.asList("台湾省", "美国", "英国"), history());
    }
}
