// The functions that the generated pages call.
function submitForm(form, action) {
  var f = document[form];
  if (action) f.actiontype.value = action;
  f.submit();
}

function validateForm(form, action, reqA, id) {
  var f = document[form];
  for (var i = 0; reqA && i < reqA.length; i++) {
    var field = f[reqA[i]];
    if (field && field.value == "") {
      alert("Please fill in " + reqA[i] + ".");
      return;
    }
  }
  submitForm(form, action);
}

function MM_swapImage(name, unused, src) {
  var img = document.images[name];
  if (img) { img.oldSrc = img.src; img.src = src; document.MM_sr = img; }
}

function MM_swapImgRestore() {
  var img = document.MM_sr;
  if (img && img.oldSrc) img.src = img.oldSrc;
}

function dispDivT(caption, desc, x, y) {
  var d = document.getElementById("wfTip");
  if (!d) {
    d = document.createElement("div");
    d.id = "wfTip";
    d.className = "tip";
    document.body.appendChild(d);
  }
  d.innerHTML = "<b>" + caption + "</b><br>" + desc;
  d.style.left = x + "px";
  d.style.top = y + "px";
  d.style.display = "block";
}

function nd() {
  var d = document.getElementById("wfTip");
  if (d) d.style.display = "none";
}
