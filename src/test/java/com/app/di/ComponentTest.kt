/*
 * Checks by reflection that the component's ViewModel factory builds each mapped ViewModel with
 * use cases that hold real, fully filled repositories. It also checks that the factory refuses
 * classes it doesn't map. The fields helper returns the values of an object's declared fields
 * whose type passes a test, making each field accessible first.
 */
package com.app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import com.app.core.interactor.UseCase
import com.app.data.AppJoins
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentTest {
    private class StrayViewModel : ViewModel()

    private fun Any.fields(where: (Class<*>) -> Boolean) =
        javaClass.declaredFields.filter { where(it.type) }.map { it.isAccessible = true; it.get(this) }

    @Test
    fun factoryBuildsEveryMappedViewModelWithUseCasesOnRealRepositories() {
        val factory = AppJoins.viewModelFactory()
        @Suppress("UNCHECKED_CAST")
        val creators = factory.fields { it == Map::class.java }.single() as Map<Class<out ViewModel>, Provider<ViewModel>>
        assertEquals(12, creators.size)
        for (modelClass in creators.keys) {
            val model = factory.create(modelClass)
            // create must return an instance of exactly the requested class, not a subclass.
            assertSame(modelClass, model.javaClass)
            val useCases = model.fields { UseCase::class.java.isAssignableFrom(it) }
            assertTrue("$modelClass has no use case", useCases.isNotEmpty())
            for (useCase in useCases) {
                // A repository field is recognised by the package of its declared type. The check
                // below also requires the instance itself to come from that package.
                val repositories = useCase!!.fields { it.name.startsWith("com.app.features.repository.") }
                assertTrue("${useCase.javaClass} has no repository", repositories.isNotEmpty())
                for (repository in repositories) {
                    assertTrue(repository!!.javaClass.name.startsWith("com.app.features.repository."))
                    repository.fields { true }.forEach { assertNotNull("${repository.javaClass} lacks a dependency", it) }
                    // Any Context a repository holds must be the application itself.
                    repository.fields { it == Context::class.java }.forEach { assertSame(AppJoins.app, it) }
                }
            }
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownViewModelClassIsRefused() {
        AppJoins.viewModelFactory().create(StrayViewModel::class.java)
    }
}
