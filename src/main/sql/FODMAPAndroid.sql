-- The older version's bundled, read-only database: src/main/assets/FODMAPAndroid.sqlite, which
-- Helpers/FODMAPDatabaseHelper copies into the app's databases folder on first use.
-- Built by: python3 tools/make-bundled-db.py (see that file).
--
-- Eleven tables, each with the columns that FODMAPDatabaseHelper's SQL and the Models/*.java it
-- fills (by column name: PK -> id, other names lower-cased; the integer columns in upper case) read.
-- Sample data, a few rows per table, consistent across tables:
--   FOOD.CATEGORY = FOODSUBCATEGORY.PK, FOODSUBCATEGORY.CATEGORY = FOODCATEGORY.PK,
--   FOOD.CERTIFIEDMANUFACTURER = CERTIFIEDMANUFACTURER.PK (NULL unless CERTIFIED = 1),
--   SERVE.FOOD / FOODIMAGE.FOOD = FOOD.PK, RECIPE{STEP,HINT,INGREDIENT}.RECIPEIDENTIFIER = RECIPE.PK,
--   BOOKLETLINE.FILENAME = a page of assets/about_en/AboutContent.xml, CONTENT = a line of that page
--   (each heading, paragraph and list item of the page, its tags left out).
-- Ratings are traffic-light levels: 1 low (green), 2 moderate (amber), 3 high (red).
-- SERVE holds the four groups Models.Serve shows (FRUCTOSE, LACTOSE, OLIGOS, POLYOLS) and the six
-- that the guide's filters name (AppConfig.orderedFilters: Fructose, Lactose, Mannitol, Sorbitol,
-- GOS, Fructan), since the filter SQL asks for S.<filter name> > n. OLIGOS = max(GOS, FRUCTAN),
-- POLYOLS = max(MANNITOL, SORBITOL). FOOD.OVERALL is the worst level of the food's first serve.
-- RECIPE.TYPE: 0 breakfast, 1 lunch, 2 dinner, 3 dessert, 4 snacks (Models.Recipe).

PRAGMA user_version = 1; -- the version FODMAPDatabaseHelper opens it with, so SQLiteOpenHelper leaves it as it is

CREATE TABLE FOODCATEGORY (
    PK INTEGER PRIMARY KEY,
    NAME TEXT NOT NULL,
    IMAGE TEXT
);

CREATE TABLE FOODSUBCATEGORY (
    PK INTEGER PRIMARY KEY,
    CATEGORY INTEGER NOT NULL REFERENCES FOODCATEGORY (PK),
    NAME TEXT NOT NULL
);

CREATE TABLE CERTIFIEDMANUFACTURER (
    PK INTEGER PRIMARY KEY,
    NAME TEXT NOT NULL,
    ADDRESS TEXT,
    PHONE TEXT,
    FAX TEXT,
    WEBSITE TEXT,
    COUNTRYCODE TEXT,
    BUYONLINEURL TEXT,
    CITY TEXT,
    STATE TEXT,
    POSTCODE TEXT,
    ALLSTOCKISTSURL TEXT,
    LOGO TEXT,
    MANUFACTURERDESCRIPTION TEXT,
    MANUFACTURERTYPE TEXT,
    COUNTRY TEXT
);

CREATE TABLE FOOD (
    PK INTEGER PRIMARY KEY,
    NAME TEXT NOT NULL,
    OVERALL INTEGER NOT NULL,
    IMAGE TEXT,
    CATEGORY INTEGER NOT NULL REFERENCES FOODSUBCATEGORY (PK),
    CODE TEXT NOT NULL UNIQUE,
    CERTIFIED INTEGER NOT NULL DEFAULT 0,
    CERTIFIEDMANUFACTURER INTEGER REFERENCES CERTIFIEDMANUFACTURER (PK)
);

CREATE TABLE FOODIMAGE (
    PK INTEGER PRIMARY KEY,
    NAME TEXT NOT NULL,
    FOOD INTEGER NOT NULL REFERENCES FOOD (PK)
);

CREATE TABLE SERVE (
    PK INTEGER PRIMARY KEY,
    FOOD INTEGER NOT NULL REFERENCES FOOD (PK),
    TITLE TEXT NOT NULL,
    COMMENT TEXT,
    GRAMS INTEGER NOT NULL,
    FRUCTOSE INTEGER NOT NULL,
    LACTOSE INTEGER NOT NULL,
    OLIGOS INTEGER NOT NULL,
    POLYOLS INTEGER NOT NULL,
    MANNITOL INTEGER NOT NULL,
    SORBITOL INTEGER NOT NULL,
    GOS INTEGER NOT NULL,
    FRUCTAN INTEGER NOT NULL
);

CREATE TABLE RECIPE (
    PK INTEGER PRIMARY KEY,
    TYPE INTEGER NOT NULL,
    TITLE TEXT NOT NULL,
    IMAGE TEXT,
    SERVES INTEGER NOT NULL,
    KILOJOULES INTEGER NOT NULL,
    CALORIES INTEGER NOT NULL,
    FAT INTEGER NOT NULL,
    FIBRE INTEGER NOT NULL,
    CARBOHYDRATES INTEGER NOT NULL,
    PROTEIN INTEGER NOT NULL
);

CREATE TABLE RECIPESTEP (
    PK INTEGER PRIMARY KEY,
    RECIPEIDENTIFIER INTEGER NOT NULL REFERENCES RECIPE (PK),
    NUMBER INTEGER NOT NULL,
    TEXT TEXT NOT NULL
);

CREATE TABLE RECIPEHINT (
    PK INTEGER PRIMARY KEY,
    RECIPEIDENTIFIER INTEGER NOT NULL REFERENCES RECIPE (PK),
    NUMBER INTEGER NOT NULL,
    TEXT TEXT NOT NULL
);

CREATE TABLE RECIPEINGREDIENT (
    PK INTEGER PRIMARY KEY,
    RECIPEIDENTIFIER INTEGER NOT NULL REFERENCES RECIPE (PK),
    NUMBER INTEGER NOT NULL,
    TEXT TEXT NOT NULL
);

CREATE TABLE BOOKLETLINE (
    PK INTEGER PRIMARY KEY,
    FILENAME TEXT NOT NULL,
    CONTENT TEXT NOT NULL
);

INSERT INTO FOODCATEGORY (PK, NAME, IMAGE) VALUES
    (1, 'Fruit', 'fruit.jpg'),
    (2, 'Vegetables', 'vegetables.jpg'),
    (3, 'Breads and cereals', 'breads-and-cereals.jpg'),
    (4, 'Dairy', 'dairy.jpg');

INSERT INTO FOODSUBCATEGORY (PK, CATEGORY, NAME) VALUES
    (1, 1, 'Berries'),
    (2, 1, 'Citrus'),
    (3, 1, 'Stone fruit'),
    (4, 2, 'Leafy greens'),
    (5, 2, 'Roots and bulbs'),
    (6, 3, 'Bread'),
    (7, 3, 'Breakfast cereals'),
    (8, 4, 'Milk'),
    (9, 4, 'Cheese');

INSERT INTO CERTIFIEDMANUFACTURER (PK, NAME, ADDRESS, PHONE, FAX, WEBSITE, COUNTRYCODE, BUYONLINEURL, CITY,
        STATE, POSTCODE, ALLSTOCKISTSURL, LOGO, MANUFACTURERDESCRIPTION, MANUFACTURERTYPE, COUNTRY) VALUES
    (1, 'Hillside Bakery', '12 Mill Road', '03 9000 0001', '03 9000 0002', 'https://bakery.example.com', 'AU',
        'https://bakery.example.com/shop', 'Melbourne', 'VIC', '3000', 'https://bakery.example.com/stockists',
        'hillside-bakery.png', 'A family bakery making slow-fermented sourdough and gluten-free breads.',
        'Bakery', 'Australia'),
    (2, 'Valley Farm Foods', '4 Dairy Lane', '09 000 0003', NULL, 'https://valleyfarm.example.org', 'NZ',
        NULL, 'Hamilton', 'Waikato', '3204', 'https://valleyfarm.example.org/where-to-buy',
        'valley-farm-foods.png', 'Makes rolled oats and lactose-free milk from its own farms.',
        'Food manufacturer', 'New Zealand');

INSERT INTO FOOD (PK, NAME, OVERALL, IMAGE, CATEGORY, CODE, CERTIFIED, CERTIFIEDMANUFACTURER) VALUES
    (1, 'Blueberries', 1, 'blueberries.jpg', 1, 'F001', 0, NULL),
    (2, 'Strawberries', 1, 'strawberries.jpg', 1, 'F002', 0, NULL),
    (3, 'Blackberries', 3, 'blackberries.jpg', 1, 'F003', 0, NULL),
    (4, 'Orange', 1, 'orange.jpg', 2, 'F004', 0, NULL),
    (5, 'Grapefruit', 2, 'grapefruit.jpg', 2, 'F005', 0, NULL),
    (6, 'Peach, yellow', 3, 'peach.jpg', 3, 'F006', 0, NULL),
    (7, 'Cherries', 3, 'cherries.jpg', 3, 'F007', 0, NULL),
    (8, 'Spinach, baby', 1, 'spinach.jpg', 4, 'F008', 0, NULL),
    (9, 'Carrot', 1, 'carrot.jpg', 5, 'F009', 0, NULL),
    (10, 'Beetroot', 2, 'beetroot.jpg', 5, 'F010', 0, NULL),
    (11, 'Onion, brown', 3, 'onion.jpg', 5, 'F011', 0, NULL),
    (12, 'Sourdough spelt bread', 1, 'spelt-sourdough.jpg', 6, 'F012', 1, 1),
    (13, 'Gluten-free white bread', 1, 'gluten-free-bread.jpg', 6, 'F013', 1, 1),
    (14, 'White wheat bread', 3, 'wheat-bread.jpg', 6, 'F014', 0, NULL),
    (15, 'Rolled oats', 1, 'rolled-oats.jpg', 7, 'F015', 1, 2),
    (16, 'Muesli, wheat-based', 3, 'muesli.jpg', 7, 'F016', 0, NULL),
    (17, 'Cow''s milk, full cream', 3, 'cows-milk.jpg', 8, 'F017', 0, NULL),
    (18, 'Lactose-free milk', 1, 'lactose-free-milk.jpg', 8, 'F018', 1, 2),
    (19, 'Cheddar cheese', 1, 'cheddar.jpg', 9, 'F019', 0, NULL),
    (20, 'Ricotta cheese', 2, 'ricotta.jpg', 9, 'F020', 0, NULL);

-- A food with images shows its first one in place of FOOD.IMAGE (Models.Food).
INSERT INTO FOODIMAGE (PK, NAME, FOOD) VALUES
    (1, 'blueberries-bowl.jpg', 1),
    (2, 'blueberries-punnet.jpg', 1),
    (3, 'sourdough-loaf.jpg', 12);

INSERT INTO SERVE (PK, FOOD, TITLE, COMMENT, GRAMS, FRUCTOSE, LACTOSE, OLIGOS, POLYOLS, MANNITOL, SORBITOL, GOS, FRUCTAN) VALUES
    (1, 1, '1 cup', NULL, 125, 1, 1, 1, 1, 1, 1, 1, 1),
    (2, 2, '5 medium', NULL, 65, 1, 1, 1, 1, 1, 1, 1, 1),
    (3, 2, '10 medium', 'Moderate in fructose at this serve.', 140, 2, 1, 1, 1, 1, 1, 1, 1),
    (4, 3, '1 cup', 'High in sorbitol.', 150, 1, 1, 1, 3, 1, 3, 1, 1),
    (5, 4, '1 medium', NULL, 130, 1, 1, 1, 1, 1, 1, 1, 1),
    (6, 5, '1/2 medium', 'Moderate in fructans.', 80, 1, 1, 2, 1, 1, 1, 1, 2),
    (7, 6, '1 medium', 'High in sorbitol, moderate in fructans.', 150, 1, 1, 2, 3, 1, 3, 1, 2),
    (8, 7, '20 cherries', 'High in fructose and sorbitol.', 150, 3, 1, 1, 3, 1, 3, 1, 1),
    (9, 7, '3 cherries', NULL, 20, 1, 1, 1, 1, 1, 1, 1, 1),
    (10, 8, '1.5 cups', NULL, 75, 1, 1, 1, 1, 1, 1, 1, 1),
    (11, 9, '1 medium', NULL, 61, 1, 1, 1, 1, 1, 1, 1, 1),
    (12, 10, '4 slices', 'Moderate in GOS and fructans.', 60, 1, 1, 2, 1, 1, 1, 2, 2),
    (13, 11, '1/4 medium', 'High in fructans.', 40, 1, 1, 3, 1, 1, 1, 1, 3),
    (14, 12, '2 slices', NULL, 52, 1, 1, 1, 1, 1, 1, 1, 1),
    (15, 13, '2 slices', NULL, 60, 1, 1, 1, 1, 1, 1, 1, 1),
    (16, 14, '2 slices', 'High in fructans.', 52, 1, 1, 3, 1, 1, 1, 1, 3),
    (17, 14, '1 slice', NULL, 26, 1, 1, 1, 1, 1, 1, 1, 1),
    (18, 15, '1/2 cup', NULL, 52, 1, 1, 1, 1, 1, 1, 1, 1),
    (19, 16, '1/2 cup', 'High in fructans, moderate in GOS and fructose.', 60, 2, 1, 3, 1, 1, 1, 2, 3),
    (20, 17, '1 cup', 'High in lactose.', 250, 1, 3, 1, 1, 1, 1, 1, 1),
    (21, 18, '1 cup', NULL, 250, 1, 1, 1, 1, 1, 1, 1, 1),
    (22, 19, '2 slices', NULL, 40, 1, 1, 1, 1, 1, 1, 1, 1),
    (23, 20, '2 tablespoons', 'Moderate in lactose.', 40, 1, 2, 1, 1, 1, 1, 1, 1);

INSERT INTO RECIPE (PK, TYPE, TITLE, IMAGE, SERVES, KILOJOULES, CALORIES, FAT, FIBRE, CARBOHYDRATES, PROTEIN) VALUES
    (1, 0, 'Blueberry porridge', 'recipe_blueberry_porridge', 2, 1350, 323, 8, 6, 48, 13),
    (2, 1, 'Spinach and cheddar toastie', 'recipe_spinach_cheddar_toastie', 1, 1900, 454, 22, 4, 40, 21),
    (3, 2, 'Roast carrot soup', 'recipe_roast_carrot_soup', 4, 820, 196, 9, 5, 22, 5),
    (4, 3, 'Strawberry yoghurt cups', 'recipe_strawberry_yoghurt_cups', 4, 700, 167, 5, 2, 24, 6),
    (5, 4, 'Orange and oat bars', 'recipe_orange_oat_bars', 12, 610, 146, 6, 2, 20, 3);

INSERT INTO RECIPESTEP (PK, RECIPEIDENTIFIER, NUMBER, TEXT) VALUES
    (1, 1, 1, 'Put the oats and lactose-free milk in a saucepan over a medium heat.'),
    (2, 1, 2, 'Stir for 5 minutes, until thick and creamy.'),
    (3, 1, 3, 'Spoon into bowls and top with the blueberries.'),
    (4, 2, 1, 'Lay the cheddar and spinach on one slice of bread and cover with the other.'),
    (5, 2, 2, 'Toast in a sandwich press for 4 minutes, until golden.'),
    (6, 3, 1, 'Roast the carrots with the oil at 200 °C for 30 minutes.'),
    (7, 3, 2, 'Blend the carrots with the stock until smooth, then season to taste.'),
    (8, 4, 1, 'Layer the yoghurt and sliced strawberries in four glasses.'),
    (9, 5, 1, 'Mix the oats, orange zest, orange juice and melted butter.'),
    (10, 5, 2, 'Press into a lined tin, bake at 180 °C for 20 minutes and cut into 12 bars.');

INSERT INTO RECIPEHINT (PK, RECIPEIDENTIFIER, NUMBER, TEXT) VALUES
    (1, 1, 1, 'Frozen blueberries work just as well as fresh ones.'),
    (2, 3, 1, 'Use a stock made without onion or garlic.'),
    (3, 5, 1, 'The bars keep for a week in an airtight container.');

INSERT INTO RECIPEINGREDIENT (PK, RECIPEIDENTIFIER, NUMBER, TEXT) VALUES
    (1, 1, 1, '1 cup rolled oats'),
    (2, 1, 2, '2 cups lactose-free milk'),
    (3, 1, 3, '1 cup blueberries'),
    (4, 2, 1, '2 slices sourdough spelt bread'),
    (5, 2, 2, '2 slices cheddar cheese'),
    (6, 2, 3, '1/2 cup baby spinach'),
    (7, 3, 1, '6 carrots, peeled'),
    (8, 3, 2, '1 tablespoon olive oil'),
    (9, 3, 3, '1 litre onion-free vegetable stock'),
    (10, 4, 1, '2 cups lactose-free yoghurt'),
    (11, 4, 2, '10 strawberries'),
    (12, 5, 1, '3 cups rolled oats'),
    (13, 5, 2, '1 orange, zest and juice'),
    (14, 5, 3, '80 g butter, melted');

INSERT INTO BOOKLETLINE (PK, FILENAME, CONTENT) VALUES
    (1, 'ch_1', 'FODMAP stands for Fermentable Oligosaccharides, Disaccharides, Monosaccharides And Polyols. These are short-chain carbohydrates that the small intestine absorbs poorly.'),
    (2, 'ch_1', 'Because they are not absorbed, they draw water into the bowel and are fermented by bacteria in the large intestine, which produces gas. In people with irritable bowel syndrome (IBS) this can cause bloating, wind, abdominal pain and changed bowel habits.'),
    (3, 'ch_1', 'The main FODMAPs'),
    (4, 'ch_1', 'Fructose in excess of glucose, for example in honey, apples and mango.'),
    (5, 'ch_1', 'Lactose, the sugar in milk, soft cheese and yoghurt.'),
    (6, 'ch_1', 'Fructans, in wheat, rye, onion and garlic.'),
    (7, 'ch_1', 'Galacto-oligosaccharides (GOS), in legumes such as chickpeas and lentils.'),
    (8, 'ch_1', 'Polyols (sorbitol and mannitol), in some fruits, mushrooms and sugar-free sweeteners.'),
    (9, 'ch_1', 'FODMAPs are not bad for you. Many foods that contain them are healthy, and most people digest them without trouble.'),
    (10, 'ch_2', 'The low-FODMAP diet is a way of finding out which FODMAPs trigger your symptoms. It is not meant to be followed strictly for life. It has three steps.'),
    (11, 'ch_2', '1. Reduce'),
    (12, 'ch_2', 'For two to six weeks, swap high-FODMAP foods for low-FODMAP ones. If your symptoms improve, FODMAPs are likely part of the cause.'),
    (13, 'ch_2', '2. Reintroduce'),
    (14, 'ch_2', 'Test one FODMAP group at a time, with a food that contains only that group, in increasing serves over a few days. Note how you feel. The diary in this app helps you record these challenges.'),
    (15, 'ch_2', '3. Personalise'),
    (16, 'ch_2', 'Bring back all the foods and serves you tolerate, and limit only those that cause symptoms. A varied diet is better for your gut and your health.'),
    (17, 'ch_2', 'Talk to your doctor before you start, to rule out other conditions, and if you can, follow the diet with an accredited dietitian.'),
    (18, 'ch_3', 'The food guide rates foods by how much FODMAP a serve contains.'),
    (19, 'ch_3', 'Green: low in FODMAPs at this serve; a good choice while you reduce FODMAPs.'),
    (20, 'ch_3', 'Amber: moderate; eat only small amounts.'),
    (21, 'ch_3', 'Red: high; avoid this serve while you reduce FODMAPs.'),
    (22, 'ch_3', 'A food can be green at a small serve and red at a large one, so check the serve size. Each serve also shows which FODMAP groups it is high in.'),
    (23, 'ch_3', 'Filters let you hide foods that are high in the groups you tolerate, once you know them. You can mark foods as favourites, add notes and put them on your shopping list.'),
    (24, 'ch_12', 'This app is a companion for the low-FODMAP diet: a food guide with FODMAP ratings, recipes, a shopping list and a symptom diary that you can print as a report for your doctor or dietitian.'),
    (25, 'ch_12', 'The information in this app is general and is not medical advice. It does not replace the advice of your doctor or dietitian. If your symptoms change or get worse, see your doctor.');
