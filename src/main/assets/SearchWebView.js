/* Search highlighting for the booklet pages (AboutPageFragment). The page's code runs this file
   once through a javascript: address, so it holds only function declarations and block comments. */
var SearchResultCount = 0;

function HighlightAllOccurencesOfStringForElement(element, keyword) {
    if (element) {
        if (element.nodeType == 3) {
            while (true) {
                var value = element.nodeValue;
                var idx = value.toLowerCase().indexOf(keyword);
                if (idx < 0) break;
                var span = document.createElement("span");
                var text = document.createTextNode(value.substr(idx, keyword.length));
                span.appendChild(text);
                span.setAttribute("class", "SearchHighlight");
                span.style.backgroundColor = "yellow";
                span.style.color = "black";
                text = document.createTextNode(value.substr(idx + keyword.length));
                element.deleteData(idx, value.length - idx);
                var next = element.nextSibling;
                element.parentNode.insertBefore(span, next);
                element.parentNode.insertBefore(text, next);
                element = text;
                SearchResultCount++;
            }
        } else if (element.nodeType == 1) {
            if (element.style.display != "none" && element.nodeName.toLowerCase() != "select") {
                for (var i = element.childNodes.length - 1; i >= 0; i--) {
                    HighlightAllOccurencesOfStringForElement(element.childNodes[i], keyword);
                }
            }
        }
    }
}

function HighlightAllOccurencesOfString(keyword) {
    RemoveAllHighlights();
    if (keyword && keyword.length > 0) {
        HighlightAllOccurencesOfStringForElement(document.body, keyword.toLowerCase());
    }
    return SearchResultCount;
}

function ScrollToFirstHighlightedElement() {
    var highlights = document.getElementsByClassName("SearchHighlight");
    if (highlights.length > 0) {
        highlights[0].scrollIntoView();
    }
}

function RemoveAllHighlightsForElement(element) {
    if (element && element.nodeType == 1) {
        if (element.getAttribute("class") == "SearchHighlight") {
            var text = element.removeChild(element.firstChild);
            element.parentNode.insertBefore(text, element);
            element.parentNode.removeChild(element);
            return true;
        }
        var normalize = false;
        for (var i = element.childNodes.length - 1; i >= 0; i--) {
            if (RemoveAllHighlightsForElement(element.childNodes[i])) {
                normalize = true;
            }
        }
        if (normalize) {
            element.normalize();
        }
    }
    return false;
}

function RemoveAllHighlights() {
    SearchResultCount = 0;
    RemoveAllHighlightsForElement(document.body);
}
