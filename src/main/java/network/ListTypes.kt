package network

import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.models.Category
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Recipe

/**
 * The Gson types of the lists that the web API answers with.
 */
class CategoryListType : TypeToken<ArrayList<Category>>()

class RecipeListType : TypeToken<ArrayList<Recipe>>()

class ManufacturerListType : TypeToken<ArrayList<CertifiedManufacturer>>()
