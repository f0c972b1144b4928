/*
 * Keeps one Room-backed repository for filter settings. It is created on first use through a lazy
 * holder and reached through Companion.getInstance(). fetchFilter reads the filter stored for a
 * product category, inserts a default one when none exists, and delivers it. storeFilter updates a
 * filter inside a transaction and then signals completion. Both pass their database work to
 * ThreadUtils.runGlobal and hand their completion to ThreadUtils.postToMain once that work is
 * done.
 */
package shopping.express.sales.ali.utilities;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.data.FilterObject;

final public class FilterRepository
{



    /**
     * All three are set once in the private constructor, and both DAOs are taken from this
     * database, so they share its lifetime.
     */
    private final FilterDatabase database;
    private final FilterObjectDao filterDao;

    private final FashionTrendDao cacheDao;




    // ===============================
    //  SHARED INSTANCE
    // ===============================

    final private static Lazy instanceLazy = LazyKt.lazy(RepositoryProvider.INSTANCE);
    public static final FilterRepositoryCompanion Companion = new FilterRepositoryCompanion(null);

    public static final class FilterRepositoryCompanion
    {
        private FilterRepositoryCompanion()
        {
        }

        public FilterRepositoryCompanion(DefaultConstructorMarker marker)
        {
            this();
        }

        /**
         * The first call runs RepositoryProvider, which builds the database, and later calls
         * return the same object; Kotlin's default lazy is synchronized, so concurrent first calls
         * still yield one instance.
         */
        public final FilterRepository getInstance()
        {
            Lazy instanceLazy = FilterRepository.getInstanceLazy();
            return (FilterRepository)instanceLazy.getValue();
        }


    }
    // END SHARED INSTANCE

    public static final Lazy getInstanceLazy()
    {
        return instanceLazy;
    }



    // ===================================
    //  INITIALIZATION
    // ===================================

    private FilterRepository()
    {
        // GET DATABASE REFERENCE
        RoomDatabase.Builder builder = Room.databaseBuilder(FashionApplication.Companion.getAppContext(),
                FilterDatabase.class, "filter-database");

	         // When the schema version changes and no migration is given, Room drops and recreates
	         // the tables, so stored filters are lost instead of the open failing.
	         builder.fallbackToDestructiveMigration();

             RoomDatabase roomDatabase = builder.build();

            // build() returns Room's generated subclass of FilterDatabase, so this cast holds.
            this.database = (FilterDatabase)roomDatabase;
            this.filterDao = database.getFilterObjectDao();
            this.cacheDao = database.getFashionTrendDao();
    }

    // Used by RepositoryProvider to create the shared instance
    public FilterRepository(DefaultConstructorMarker marker)
    {
        this();
    }
    // END INITIALIZATION




    // Looks up the stored filter for the category, inserts a default one
    // when none exists, and then passes the filter to the completion.
    public final void fetchFilter(final int productCategory, final Function1<? super FilterObject, Unit> completion)
    {

        // The lookup, any insert and the delivery run as one task handed to ThreadUtils.runGlobal;
        // fetchFilter returns before the filter exists, and the caller gets it only through
        // completion.
        ThreadUtils.runGlobal(new Function0()
        {


            @Override public Object invoke()
            {
                this.execute();
                return Unit.INSTANCE;
            }


            public final void execute()
            {

                List list = FilterRepository.this.getFilterDao().getByProductCategory(productCategory);

                // ObjectRef lets the anonymous Runnable below replace the value, because captured
                // locals must be effectively final.
                final Ref.ObjectRef holder = new Ref.ObjectRef();


                // When the lookup returns several rows, only the first is used. An empty list gives
                // null here.
                holder.element = CollectionsKt.firstOrNull(list);

                // Example: for a category with no stored row the list is empty, the holder stays
                // null, and this branch creates and inserts a default filter for that category.
                if (holder.element == null)
                {

                    Runnable action = new Runnable() {

                        @Override
                        public final void run() {

                        // Assigned before the insert so that this same object is the one delivered
                        // below.
                        holder.element = new FilterObject(true, 0.0, 10000.0, productCategory);


                        FilterRepository.this.getFilterDao().insert(new FilterObject[] {(FilterObject)holder.element});

                        }
                    };


                    // runInTransaction runs the Runnable before returning, so the holder is filled
                    // before the delivery step; if the insert throws, execute stops and completion
                    // is never called.
                    FilterRepository.this.getDatabase().runInTransaction(action);

                }


                Function0 deliverFilter = new Function0()
                {


                    @Override public Object invoke()
                    {
                        this.execute();
                        return Unit.INSTANCE;
                    }


                    public final void execute()
                    {
                        FilterObject filterObject = (FilterObject)holder.element;
                        // Guards completion so that it only ever receives a non-null filter.
                        if (filterObject == null) {
                            throw new NullPointerException();
                        } else {
                            completion.invoke(filterObject);
                        }
                    }
                };
                ThreadUtils.postToMain(deliverFilter);
            }
        });
    }






    /**
     * Returns at once; the update runs in a transaction inside the global task, and completion is
     * queued only if the update did not throw.
     */
    public final void storeFilter(final FilterObject filterObject, final Function0<Unit> completion)
    {
        ThreadUtils.runGlobal(new Function0()
        {

            @Override public Object invoke()
            {
                this.execute();
                return Unit.INSTANCE;
            }


            public final void execute()
            {
                Runnable action = new Runnable() {
                    @Override
                    public final void run() {
                        FilterRepository.this.getFilterDao().update(filterObject);
                    }
                };


                FilterRepository.this.getDatabase().runInTransaction(action);

                Function0 callCompletion = new Function0()
                        {




                            @Override public Object invoke()
                            {
                                    this.execute();
                                    return Unit.INSTANCE;
                            }

                            public final void execute() {

                                    completion.invoke();
                            }
                        };
                ThreadUtils.postToMain(callCompletion);
            }});
    }



    public final FilterDatabase getDatabase(){ return this.database;  }
    public final FilterObjectDao getFilterDao(){ return this.filterDao;  }

    public final FashionTrendDao getCacheDao(){ return this.cacheDao;  }



    /**
     * Closes the database held by the shared instance; instanceLazy keeps returning this same
     * repository afterwards, so getInstance does not open a new database.
     */
    public final void closeDatabase()
    {
        database.close();
    }
}
