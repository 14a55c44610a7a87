/*
 * Acts as many one-argument lambdas in one class: the index fixed at construction picks a branch
 * in invoke, which casts the argument to the type that branch expects and then reads a property,
 * calls a static helper or runs an inline check. A wrong argument type throws ClassCastException.
 * Any index outside 0 to 21, negative ones included, reaches the last branch, which fills a
 * DescriptorBuilder.
 */
package androidx.compose.ui.tooling

import androidx.compose.ui.o_2
import com.fasterxml.jackson.databind.r_2
import com.fasterxml.jackson.module.kotlin.ExtensionsKt
import com.fasterxml.jackson.module.kotlin.KotlinDeserializersKt
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.RegexDeserializer
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.YearCalendarView

import descriptors.DescriptorBuilder

import io.realm.kotlin.internal.ObjectBoundRealmResultsKt
import io.realm.kotlin.internal.RealmAnySetOperator
import io.realm.kotlin.internal.UnmanagedRealmDictionary
import io.realm.kotlin.internal.geo.UnmanagedGeoPolygon
import io.realm.kotlin.internal.query.SingleQuery
import io.realm.kotlin.notifications.ObjectChange
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.geo.GeoPoint

import java.lang.reflect.Parameter

import json.DeferredDescriptor
import json.DescriptorLambda

import kotlin.coroutines.g_2

import kotlinx.coroutines.w_2

import mapper.MapperBuilder

/**
 * index never changes, so a given instance takes the same branch on every call.
 */
class DispatchLambda(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> return (p1 as ViewInfo).b
            // Returns the element count of what a() returns, not the result itself.
            1 -> return (p1 as ViewInfo).a().size
            2 -> return ExtensionsKt.g(p1 as KotlinModule.Builder)
            3 -> return ExtensionsKt.d(p1 as MapperBuilder)
            4 -> return ExtensionsKt.c(p1 as KotlinModule.Builder)
            5 -> return ExtensionsKt.f(p1 as KotlinModule.Builder)
            6 -> return ExtensionsKt.a(p1 as KotlinModule.Builder)
            7 -> return ExtensionsKt.b(p1 as MapperBuilder)
            8 -> return KotlinDeserializersKt.a(p1 as Parameter)
            9 -> return RegexDeserializer.a(p1 as r_2)

            10 -> return YearCalendarView.s(p1 as CalendarMonth)

            // Compares the exact runtime class name, so a subclass of that class gives false.
            11 -> return (p1 as o_2).javaClass.name == "androidx.compose.animation.SizeAnimationModifierElement"
            12 -> return ObjectBoundRealmResultsKt.a(p1 as ObjectChange<*>)
            13 -> return RealmAnySetOperator.b(p1 as RealmAny)
            14 -> return RealmAnySetOperator.c(p1 as RealmAny)
            15 -> return UnmanagedRealmDictionary.a(p1 as Map.Entry<*, *>)
            16 -> return UnmanagedGeoPolygon.b(p1 as GeoPoint?)
            17 -> return SingleQuery.a(p1 as BaseRealmObject)
            18 -> return (p1 as Sequence<*>).iterator()
            // The only branch that accepts any argument, null included, without a cast.
            19 -> return (p1 == null)
            // A null argument fails the first cast, while a non-null g_2 that is not a w_2 gives
            // null instead of throwing.
            20 -> return (p1 as g_2) as? w_2
            // Only checks the argument type and leaves the builder unchanged.
            21 -> {
                p1 as DescriptorBuilder
                return Unit
            }

            else -> {
                val builder = p1 as DescriptorBuilder
                // Each element gets a DeferredDescriptor holding a DescriptorLambda with its own
                // index from 0 to 4, and the order of these five calls sets the element order.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(DescriptorLambda(0)))
                DescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(DescriptorLambda(1)))
                DescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(DescriptorLambda(2)))
                DescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(DescriptorLambda(3)))
                DescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(DescriptorLambda(4)))
                return Unit
            }
        }
    }
}
