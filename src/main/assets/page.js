// Applies the reading settings that the app hands to its pages as "injectedObject". The page
// background stays the app's own.
window.onload = function () {
    var style = document.body.style;
    style.fontFamily = injectedObject.fontFamilyString();
    style.fontWeight = injectedObject.boldFont() == 1 ? "bold" : "normal";
    style.lineHeight = injectedObject.lineHeightString();
    style.color = injectedObject.backgroundCode() == 1 ? injectedObject.whiteLettersColorString() : "#000000";
};
