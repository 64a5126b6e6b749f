/*
 * Tests of FactoryPools: a pool built from a size and a factory, and a FactoryPool over a
 * SimplePool with a list factory and a list resetter. Item carries a StateVerifier, so the tests
 * can see whether the pool has marked an object as released.
 */
package com.seldara.yedw.data;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import app.lib.image.pool.factory.FactoryPools;
import app.lib.image.pool.factory.ListFactory;
import app.lib.image.pool.factory.ListResetter;
import app.lib.image.pool.factory.StateVerifier;

import com.seldara.yedw.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
    }

    static class Item implements FactoryPools.Poolable {
        /**
         * throwIfRecycled on this verifier tells whether the item is currently released to the
         * pool.
         */
        final StateVerifier verifier = new StateVerifier.Verifier();

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void aPoolCreatesWhenEmptyAndMarksReleasedObjects() {
        // The pool has capacity 2 and uses Item::new as its factory, so acquire on an empty pool
        // creates an item.
        Pools.Pool<Item> pool = FactoryPools.build(2, Item::new);
        Item item = pool.acquire();
        assertTrue(pool.release(item));
        // A released item is marked recycled, so throwIfRecycled throws until the item is acquired
        // again.
        assertThrows(IllegalStateException.class, item.verifier::throwIfRecycled);
        assertSame(item, pool.acquire());
        item.verifier.throwIfRecycled();
        // After the item is taken back out the pool is empty again, so the next acquire makes a
        // new Item.
        assertNotSame(item, pool.acquire());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPoolOfListsHandsThemBackEmpty() {
        Pools.Pool<List<?>> pool =
                new FactoryPools.FactoryPool<>(new Pools.SimplePool<>(1), new ListFactory(), new ListResetter());
        List<Object> list = (List<Object>) pool.acquire();
        list.add("word");
        pool.release(list);
        assertSame(list, pool.acquire());
        assertTrue(list.isEmpty());
    }
}
